/*
 * Holds one level's index, display name and lock flag as a plain mutable object read and changed
 * through getters and setters.
 */
package com.ixsanor.vocabulary.model;

public class LevelItem {
		private int levelIndex;
		private String nameLevel;
		private boolean isLock;
		public int getLevelIndex() {
			return levelIndex;
		}
		public void setLevelIndex(int level) {
			this.levelIndex = level;
		}
		public String getNameLevel() {
			return nameLevel;
		}
		public LevelItem(int index,String name,boolean isLock)
		{
			this.levelIndex=index;
			this.nameLevel=name;
			this.isLock=isLock;
		}
		/**
		 * Leaves isLock at Java's default false, so a level built without the flag starts
		 * unlocked.
		 */
		public LevelItem(int index,String name)
		{
			this.levelIndex=index;
			this.nameLevel=name;
		}
		public void setNameLevel(String nameLevel) {
			this.nameLevel = nameLevel;
		}
		public boolean isLock() {
			return isLock;
		}
		public void setLock(boolean isLock) {
			this.isLock = isLock;
		}
	}
