package com.brareno.crotune;

import android.widget.BaseAdapter;

/**
 * Adapter that remembers the commercial shown above its list, so going back to it shows that
 * commercial again.
 */
public abstract class AdapterWithComercId extends BaseAdapter
{
	private final Integer m_comercId;

	protected AdapterWithComercId(Integer comercId)
	{
		m_comercId = comercId;
	}

	public Integer getComercId()
	{
		return m_comercId;
	}
}
