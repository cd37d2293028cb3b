package com.ixsanor.vocabulary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer given in a game: the word asked, the picture tapped, whether it was right and the
 * level folder both come from. Parcelable, as the answers travel to the ending and review screens.
 */
public class Answer implements Parcelable {
	private String name;
	private String path;
	private boolean isCorrect;
	private String rootFolder;

	public Answer(String name, String path, boolean isCorrect, String rootFolder) {
		this.name = name;
		this.path = path;
		this.isCorrect = isCorrect;
		this.rootFolder = rootFolder;
	}

	protected Answer(Parcel in) {
		this(in.readString(), in.readString(), in.readByte() != 0, in.readString());
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public boolean isCorrect() {
		return isCorrect;
	}

	public String getRootFolder() {
		return rootFolder;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(path);
		dest.writeByte((byte) (isCorrect ? 1 : 0));
		dest.writeString(rootFolder);
	}

	public static final Creator<Answer> CREATOR = new Creator<Answer>() {
		@Override
		public Answer createFromParcel(Parcel in) {
			return new Answer(in);
		}

		@Override
		public Answer[] newArray(int size) {
			return new Answer[size];
		}
	};
}
