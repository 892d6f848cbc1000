package com.welvodor.epstopik;

/**
 * Only the type of an unused field in MenuMainActivity; the main menu's rows use
 * MenuMainActivity.CustomListAdapter2.
 */
public class CustomAdapter {
}
