package com.velnonix.itihasd;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotationPageTransformer implements ViewPager.PageTransformer {
    private int degrees;
    private float distanceToCentreFactor; // Trig
    private float minAlpha;

    /**
     * @param rotationDegrees Number of degrees that the page will be rotated when half-to-the-left or half-to-the-right
     */
    public RotationPageTransformer(int rotationDegrees) {
        this(rotationDegrees, 0.7f);
    }

    /**
     * @param rotationDegrees Number of degrees that the page will be rotated when half-to-the-left or half-to-the-right
     * @param minAlpha The view alpha maximally the page is half-to-the-left or half-to-the-right
     */
    public RotationPageTransformer(int rotationDegrees, float minAlpha) {
        this.degrees=rotationDegrees;
        // Example: 40 degrees gives tan(20°)/2 ≈ 0.182, so the pivot sits about 0.18 page widths
        // below the bottom edge. rotationDegrees/2 is integer division.
        this.distanceToCentreFactor = (float)Math.tan(Math.toRadians(rotationDegrees/2))/2;
        this.minAlpha=minAlpha;
    }

    @Override
    public void transformPage(View page, float position) {

        final int width = page.getWidth();
        final int height = page.getHeight();

        page.setPivotX(width/2.0f);
        page.setPivotY(height + width*distanceToCentreFactor);

        // Pages more than one width to the left are hidden.
        if (position < -1) {
            page.setRotation(0);
            page.setAlpha(0);
        } else if (position <= 1) {
            page.setTranslationX(-position*width);
            page.setRotation((180-degrees)*position);

            // Example: position 0.6 gives 1 - 0.2 = 0.8. At |position| = 1 the formula gives about
            // 0.667, so with the default 0.7 the floor applies beyond about 0.9.
            page.setAlpha(Math.max(minAlpha, 1-Math.abs(position)/3));
        } else {
            page.setRotation(0);
            page.setAlpha(0);
        }
    }
}
