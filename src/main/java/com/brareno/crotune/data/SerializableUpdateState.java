/*
 * Serializable snapshot of an UpdateState that stores its int code and, only for
 * PHOTOS_NOT_DOWNLOADED, the pending photo list, then rebuilds the enum constant from them.
 */
package com.brareno.crotune.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SerializableUpdateState implements Serializable
{
	private static final long serialVersionUID = -1019436751984498058L;
	
	private ArrayList<PhotoToDBHelper> m_notDownloadedPhotos;
	private int m_state;
	
	public SerializableUpdateState() {}
	
	public SerializableUpdateState(UpdateState state)
	{
		m_state = state.getValue();
		if (state == UpdateState.PHOTOS_NOT_DOWNLOADED)
			m_notDownloadedPhotos = state.getNotDownloadedPhotos();
	}
	
	public ArrayList<PhotoToDBHelper> getNotDownloadedPhotos()
	{
		return this.m_notDownloadedPhotos;
	}
	
	/**
	 * Codes with no case in UpdateState.valueOf, such as 3, give null. For PHOTOS_NOT_DOWNLOADED
	 * the saved list is set back onto the shared enum constant.
	 */
	public UpdateState getUpdateState()
	{
		UpdateState state = UpdateState.valueOf(this.m_state);
		if (state == null)
		{
			return state;
		}
		if (state == UpdateState.PHOTOS_NOT_DOWNLOADED)
			state.setNotDownloadedPhotos(this.m_notDownloadedPhotos);
		return state;
	}

}
