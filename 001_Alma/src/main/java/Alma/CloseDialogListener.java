package Alma;

import Alma.animation.Actor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

/**
 * When a function dialog closes, hands its actors back to the animation of the frame that
 * opened it.
 */
public class CloseDialogListener extends WindowAdapter {
	private AnimateFrame frame;
	private ArrayList<Actor> actors;

	public CloseDialogListener(AnimateFrame aFrame, ArrayList<Actor> aActors) {
		frame = aFrame;
		actors = aActors;
	}

	public void windowClosed(WindowEvent e) {
		frame.setActors(actors);
	}

	public void windowClosing(WindowEvent e) {
		frame.setActors(actors);
	}
}
