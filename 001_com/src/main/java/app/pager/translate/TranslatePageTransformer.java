/*
 * Undoes each page's horizontal slide and moves it vertically by position times the page height
 * instead; getTranslationY returns the last vertical offset set.
 */
package app.pager.translate;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TranslatePageTransformer implements ViewPager.PageTransformer {

    public float translationY;

    public float getTranslationY() {
        return translationY;
    }

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setTranslationY(translationY = position * view.getHeight());
    }

}
