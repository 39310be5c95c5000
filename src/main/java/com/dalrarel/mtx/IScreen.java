package com.dalrarel.mtx;

/**
 * Set-up steps of a screen; implementors call setUpScreenElements from their constructor.
 */
public interface IScreen {
	void setUpScreenElements();

	void setUpInfoPanel();

	void setUpMenu();
}
