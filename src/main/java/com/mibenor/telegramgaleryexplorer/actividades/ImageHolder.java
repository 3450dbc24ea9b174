/*
 * Holds the thumbnail ImageView of one row for reuse.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.widget.ImageView;

class ImageHolder {
	ImageView thumbnail;
}
