package sticker;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * What a text sticker shows: text, colour, font, shadow and background, as set by the text dialog.
 */
public final class StickerModel {
    public String text = "";
    public int textColor = Color.WHITE;
    public final FontState fontState = new FontState();
    public final TextBackground textBackground = new TextBackground();

    public static final class FontState {
        /** File name under assets/fonts/; null keeps the default typeface. */
        public String fontName;
        public int fontIndex;
        public ShadowStyle shadowStyle;
    }

    public static final class TextBackground {
        public int color = Color.BLACK;
        public int alpha = 255;
        /** Corner radius in dp. */
        public int radius = 8;
        public boolean enabled;
    }

    public static final class ShadowStyle {
        public final float radius;
        public final float dx;
        public final float dy;
        public final int color;

        public ShadowStyle(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    /** The shadow choices of the text dialog, in row order; the first is no shadow. */
    public static List<ShadowStyle> getShadowStyles() {
        List<ShadowStyle> styles = new ArrayList<>();
        styles.add(new ShadowStyle(0, 0, 0, Color.TRANSPARENT));
        styles.add(new ShadowStyle(8, 4, 4, Color.BLACK));
        styles.add(new ShadowStyle(8, -4, -4, Color.BLACK));
        styles.add(new ShadowStyle(12, 0, 0, Color.WHITE));
        styles.add(new ShadowStyle(12, 0, 0, Color.RED));
        styles.add(new ShadowStyle(12, 0, 0, Color.BLUE));
        styles.add(new ShadowStyle(4, 6, 6, Color.GRAY));
        return styles;
    }
}
