/*
 * Parcelable records for one file in a publish pipeline: source path, processed path, upload token
 * and final url. Subclasses differ in getChainType: 1 for the base and ImgChain, 2 for VideoChain,
 * 3 for AudioChain, and MediaChain returns its type field. ImgChain's getSrcFile returns
 * processFile instead of srcFile. Parcel order is fixed: the base writes srcFile, processFile,
 * uploadToken and url, and each subclass appends its ints after super. The Parcel constructors
 * read the fields back in that same order.
 */
package com.cynevel.android.publish.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynevel.android.middleware.bean.UploadToken;

public class PublishChain implements Parcelable {
    /**
     * The only field set by the constructor; processFile, uploadToken and url stay null until
     * callers assign them.
     */
    public String srcFile;
    public String processFile;
    public UploadToken uploadToken;
    public String url;
    public PublishChain(String srcFile) {
        this.srcFile = srcFile;
    }
    /**
     * ImgChain overrides this to return processFile.
     */
    public String getSrcFile() {
        return srcFile;
    }
    public int getChainType() {
        return 1;
    }
    @Override
    public String toString() {
        return "UploadChain{" +
                ", srcFile='" + srcFile + '\'' +
                ", processFile='" + processFile + '\'' +
                ", uploadToken=" + uploadToken +
                ", url='" + url + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in PublishChain(Parcel); a mismatch shifts every
        // later field.
        dest.writeString(this.srcFile);
        dest.writeString(this.processFile);
        // UploadToken goes through Java serialization, so it must be Serializable.
        dest.writeSerializable(this.uploadToken);
        dest.writeString(this.url);
    }

    public PublishChain(Parcel in) {
        this.srcFile = in.readString();
        this.processFile = in.readString();
        this.uploadToken = (UploadToken) in.readSerializable();
        this.url = in.readString();
    }

    /**
     * Builds only the base class; each subclass declares its own CREATOR, so unparceling yields
     * the concrete type.
     */
    public static final Creator<PublishChain> CREATOR = new Creator<PublishChain>() {
        @Override
        public PublishChain createFromParcel(Parcel source) {
            return new PublishChain(source);
        }

        @Override
        public PublishChain[] newArray(int size) {
            return new PublishChain[size];
        }
    };

    /**
     * 图片压缩裁剪链
     */
    public static class ImgChain extends PublishChain {
        public ImgChain(String srcFile) {
            super(srcFile);
        }
        @Override
        public String getSrcFile() {
            // Returns processFile, so new ImgChain("a.jpg").getSrcFile() is null until processFile
            // is set.
            return processFile;
        }
        @Override
        public int getChainType() {
            return 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Adds no fields, so the parcel layout equals the base layout.
            super.writeToParcel(dest,flags);
        }

        public ImgChain(Parcel in) {
            super(in);
        }

        public static final Creator<ImgChain> CREATOR = new Creator<ImgChain>() {
            @Override
            public ImgChain createFromParcel(Parcel source) {
                return new ImgChain(source);
            }

            @Override
            public ImgChain[] newArray(int size) {
                return new ImgChain[size];
            }
        };
    }

    public static class AudioChain extends PublishChain {
        public int duration;

        public AudioChain(String srcFile) {
            super(srcFile);
        }

        @Override
        public int getChainType() {
            return 3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the base fields, and read back at the same position in
            // AudioChain(Parcel).
            dest.writeInt(this.duration);
        }

        public AudioChain(Parcel in) {
            super(in);
            this.duration = in.readInt();
        }

        public static final Creator<AudioChain> CREATOR = new Creator<AudioChain>() {
            @Override
            public AudioChain createFromParcel(Parcel source) {
                return new AudioChain(source);
            }

            @Override
            public AudioChain[] newArray(int size) {
                return new AudioChain[size];
            }
        };
    }

    public static class VideoChain extends PublishChain {
        public int duration;

        public VideoChain(String srcFile) {
            super(srcFile);
        }

        @Override
        public int getChainType() {
            return 2;
        }

        @Override
        public String getSrcFile() {
            // Same as the base: returns srcFile.
            return super.getSrcFile();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.duration);
        }

        public VideoChain(Parcel in) {
            super(in);
            this.duration = in.readInt();
        }

        public static final Creator<VideoChain> CREATOR = new Creator<VideoChain>() {
            @Override
            public VideoChain createFromParcel(Parcel source) {
                return new VideoChain(source);
            }

            @Override
            public VideoChain[] newArray(int size) {
                return new VideoChain[size];
            }
        };
    }

    public static class MediaChain extends PublishChain {
        /**
         * type is returned by getChainType; the parcel holds type, then duration, after the base
         * fields.
         */
        public int type,duration;

        public MediaChain(String srcFile) {
            super(srcFile);
        }

        @Override
        public String getSrcFile() {
            return super.getSrcFile();
        }
        @Override
        public int getChainType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.type);
            dest.writeInt(this.duration);
        }

        public MediaChain(Parcel in) {
            super(in);
            // Read in the order writeToParcel wrote them: type, then duration.
            this.type = in.readInt();
            this.duration = in.readInt();
        }

        public static final Creator<MediaChain> CREATOR = new Creator<MediaChain>() {
            @Override
            public MediaChain createFromParcel(Parcel source) {
                return new MediaChain(source);
            }

            @Override
            public MediaChain[] newArray(int size) {
                return new MediaChain[size];
            }
        };
    }

}
