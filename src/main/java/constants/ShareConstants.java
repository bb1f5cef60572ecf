package constants;

import java.util.Arrays;
import java.util.List;

import app.core.AppConfig;

/**
 * Share targets and the image file endings the pickers list.
 */
public final class ShareConstants {
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final List<String> IMAGE_EXTENSIONS = Arrays.asList(AppConfig.imageExtensions);
}
