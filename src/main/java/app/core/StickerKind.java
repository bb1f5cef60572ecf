/*
 * Sticker categories. Each constant holds the label text given to its constructor.
 */
package app.core;

public enum StickerKind {
    NONE(""),
    TATTOO("Tattoo"),
    ANIME("EyesEmotion"),
    GHOSTY("Ghosty"),
    CROWN("Crown"),
    SIX_PACK("SixPack");

    public String label;

    StickerKind(String str) {
        this.label = str;
    }
}
