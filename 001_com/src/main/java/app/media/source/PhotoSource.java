/*
 * Defines string constants naming where a photo request came from; SOURCE retention means the
 * annotation itself is dropped at compile time.
 */
package app.media.source;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * 照片来源标识
 * <p/>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PhotoSource {
    String sourcePublish = "FROM_PUBLISH";
    String sourceEdit = "FROM_EDIT";
    String sourceComment = "FROM_COMMENT";
    String sourceChat = "FROM_CHAT";
    String sourceFeedback = "FROM_FEEDBACK";
    String sourceHomepage = "FROM_HOMEPAGE";
}
