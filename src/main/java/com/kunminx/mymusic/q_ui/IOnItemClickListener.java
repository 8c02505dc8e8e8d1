/*
 * Callback that hands a clicked search-history string to its receiver.
 */
package com.kunminx.mymusic.q_ui;

public interface IOnItemClickListener {void onItemClick(String search);}
