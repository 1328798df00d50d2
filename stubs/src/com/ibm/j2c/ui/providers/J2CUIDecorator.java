/* Stand-in for the IDE's part (com.ibm.j2c.ui.providers): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.providers;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

public class J2CUIDecorator {

	private static final RGB ERROR_RGB = new RGB(220, 0, 0);
	private static final RGB WARNING_RGB = new RGB(240, 200, 0);
	private static final int MARK = 6;

	/**
	 * Returns a copy of the image with a red (ERROR) or yellow (WARNING) square in its
	 * lower left corner, owned by the caller; null for other severities.
	 */
	public Image decorateImage(Image base, Object severity) {
		int sev = ((Integer) severity).intValue();
		RGB mark = sev == IStatus.ERROR ? ERROR_RGB : sev == IStatus.WARNING ? WARNING_RGB : null;
		if (mark == null || base == null)
			return null;
		ImageData src = base.getImageData();
		ImageData mask = src.getTransparencyMask();
		PaletteData pal = new PaletteData(0xFF0000, 0xFF00, 0xFF);
		ImageData out = new ImageData(src.width, src.height, 24, pal);
		out.alphaData = new byte[src.width * src.height];
		for (int y = 0; y < src.height; y++) {
			for (int x = 0; x < src.width; x++) {
				if (x < MARK && y >= src.height - MARK) {
					out.setPixel(x, y, pal.getPixel(mark));
					out.setAlpha(x, y, 255);
				} else {
					out.setPixel(x, y, pal.getPixel(src.palette.getRGB(src.getPixel(x, y))));
					out.setAlpha(x, y, src.alphaData != null ? src.getAlpha(x, y) : mask.getPixel(x, y) == 0 ? 0 : 255);
				}
			}
		}
		return new Image(base.getDevice(), out);
	}

	public void dispose() {
	}
}
