/*
 * Abstract adapter base that hands its id to AdapterWithComercId and keeps a per-adapter switch
 * for image loading.
 */
package com.brareno.crotune;

public abstract class SubjectsOrPlacesAdapter extends AdapterWithComercId {

	/**
	 * Starts true, so images load until setIsloadingImagesEnabled(false) is called.
	 */
	private boolean m_isLoadingImagesEnabled = true;
	
	protected SubjectsOrPlacesAdapter(Integer comercId) {
		super(comercId);
	}

	public void setIsloadingImagesEnabled(boolean isLoadingImagesEnabled)
	{
		m_isLoadingImagesEnabled = isLoadingImagesEnabled;
	}
	
	public boolean getIsLoadingImagesEnabled()
	{
		return m_isLoadingImagesEnabled;
	}
}
