/*
 * Holds the shared static list of frames that MReflection.findComponent walks to find the active
 * frame named by a path's first segment; getFrames returns the live list itself.
 */
package ui;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import view.BaseFrame;

public class MWindowManager {
	@NotNull
	private static final LinkedList<BaseFrame> frames = new LinkedList<>();

	public static void addFrame(BaseFrame pFrame) {
		frames.add(pFrame);
	}

	static void addFrameInternal(BaseFrame pFrame) {
		frames.add(pFrame);
	}

	public static void removeFrame(BaseFrame pFrame) {
		frames.remove(pFrame);
	}

	@NotNull
	public static LinkedList<BaseFrame> getFrames() {
		return frames;
	}
}
