/*
 * Model of one content part belonging to a data row: a header, a subheader, an image file name and
 * the content text, plus a bookmark flag that can be changed. Rows come from DataPartDB through
 * fromCursor, and toString gives a plain-text form of the part. Parcelable support, through
 * CREATOR, lets a part be passed between Android components.
 */
package com.velnonix.itihasd.Models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.velnonix.itihasd.Database.DataPartDB;
import com.velnonix.itihasd.Utils.Utils;

public class DataPart implements Parcelable {

    private long ID;
    private long DataID;
    private String Header;
    private String SubHeader;
    private String ImageFile;
    private String Content;
    private boolean IsBookmarked;

    public DataPart(long ID, long DataID, String Header, String SubHeader, String ImageFile, String Content, boolean IsBookmarked) {
        this.ID = ID;
        this.DataID = DataID;
        this.Header = Header;
        this.SubHeader = SubHeader;
        this.ImageFile = ImageFile;
        this.Content = Content;
        this.IsBookmarked = IsBookmarked;
    }

    public long getID() {
        return ID;
    }

    public long getDataID() {
        return DataID;
    }

    public String getHeader() {
        return Header;
    }

    public String getSubHeader() {
        return SubHeader;
    }

    public String getImageFile() {
        return ImageFile;
    }

    public String getContent() {
        return Content;
    }

    public void setIsBookmarked(boolean IsBookmarked) {
        this.IsBookmarked = IsBookmarked;
    }

    public boolean isBookmarked() {
        return IsBookmarked;
    }

    public static DataPart fromCursor(Cursor c) {
        return DataPartDB.fromCursor(c);
    }

    @Override
    public String toString() {
        // Joins the header, subheader and content, each followed by a newline and skipped when
        // null; the content is passed through Utils.stripHtml first. With header "A" and the other
        // two null, the result is "A\n"; with all three null, it is the empty string.
        String strContent = "";
        strContent += Header == null ? "" : Header + "\n";
        strContent += SubHeader == null ? "" : SubHeader + "\n";
        strContent += Content == null ? "" : Utils.stripHtml(Content) + "\n";
        return strContent;
    }

    public static DataPart fromCursor(Cursor cursor, int position) {
        return DataPartDB.fromCursor(cursor, position);
    }


    protected DataPart(Parcel in) {
        // Fields are read in exactly the order writeToParcel wrote them, and changing one side
        // without the other mixes up the values.
        ID = in.readLong();
        DataID = in.readLong();
        Header = in.readString();
        SubHeader = in.readString();
        ImageFile = in.readString();
        Content = in.readString();
        IsBookmarked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeLong(DataID);
        dest.writeString(Header);
        dest.writeString(SubHeader);
        dest.writeString(ImageFile);
        dest.writeString(Content);
        // The boolean is written as a byte, 1 or 0, and the Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte) (IsBookmarked ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DataPart> CREATOR = new Parcelable.Creator<DataPart>() {
        @Override
        public DataPart createFromParcel(Parcel in) {
            return new DataPart(in);
        }

        @Override
        public DataPart[] newArray(int size) {
            return new DataPart[size];
        }
    };
}
