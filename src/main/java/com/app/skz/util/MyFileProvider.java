/*
 * Subclasses FileProvider without adding anything, so it behaves exactly like the base class.
 */
package com.app.skz.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
