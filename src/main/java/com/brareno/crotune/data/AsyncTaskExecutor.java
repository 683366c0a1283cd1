package com.brareno.crotune.data;

import android.os.AsyncTask;
import android.os.Build;

/**
 * Runs AsyncTasks side by side. From Honeycomb on AsyncTask.execute runs tasks one after another,
 * so the thread pool is asked for explicitly; before it, execute already used the pool.
 */
public class AsyncTaskExecutor
{
	public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeConcurrently(
		AsyncTask<Params, Progress, Result> task, Params... params)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		}
		return task.execute(params);
	}
}
