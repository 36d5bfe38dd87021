/*
 * Lays out automaton states as a spring system by repeatedly computing forces along edges and
 * between all state pairs, then moving the states. calculateForce must be called before
 * computeNewNodePos each step, because it fills the forcesX and forcesY arrays that the move uses.
 * Working positions live in posX and posY. They are copied into each CState's Point only when the
 * peak force improves, or always while anim is set. Two cooling multipliers, factor and factor2,
 * adapt the step size from the force trend and from oscillation.
 */
package Lisa.Interface.Component.Automata;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;
import Lisa.Scanner.Automata;
import Lisa.Scanner.CAutomataGenerator;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

public class CSpring {

	private Automata automata;
	private CState[] states;
	private int startNode;
	private double[] forcesX;
	private double[] forcesY;
	private double[] posX;
	private double[] posY;
	private double[] history;
	private boolean anim = false;
	private int histPos;
	private long iteration;

	public CSpring(Automata aAutomata) {
		automata = aAutomata;
		startNode = automata.getStartState();
		history = new double[10];
		// Holds one CState per state number 0..getMaxState(), so a state number is its array
		// index.
		states = new CState[automata.getMaxState() + 1];

		for (int i = 0; i < states.length; i++)
			states[i] = new CState(automata, i);

		posX = new double[states.length];
		posY = new double[states.length];

		for (int i = 0; i < states.length; i++) {
			// Starts the states evenly on a circle of radius 20 per state, for example radius 100
			// with 5 states, so no two states start at the same point.
			posX[i] = Math.cos(i * Math.PI * 2 / states.length)
					* states.length * 20.0;
			posY[i] = Math.sin(i * Math.PI * 2 / states.length)
					* states.length * 20.0;
		}
	}

	public void setAnim(boolean aAnim) {
		anim = aAnim;
	}

	/**
	 * Overwrites the working positions with the states' current Points, for example after the user
	 * has dragged them.
	 */
	public void loadData() {
		for (int i = 0; i < states.length; i++) {

			posX[i] = states[i].getPosition().x;
			posY[i] = states[i].getPosition().y;

		}
	}

	/**
	 * For each state, links its edge targets to one another in a ring with weight-0 entries, so
	 * siblings attract each other. An entry is added only where no edge already exists. This
	 * mutates the shared CState edge tables.
	 */
	public void addVirtualEdges() {
		for (int i = 0; i < states.length; i++) {
			// Add Virtual Edges
			CState state = states[i];
			// Keys are copied first because a sibling can be this same state, whose table is
			// written to below.
			Vector ostates = new Vector();
			Enumeration e = state.getEdges().keys();
			while (e.hasMoreElements()) {
				Integer r = (Integer) e.nextElement();
				ostates.addElement(r);
			}

			// Add virtual edge having 0 cost between sibling states
			if (ostates.size() > 1) {
				for (int j = 0; j < ostates.size(); j++) {
					Integer previous;
					if (j > 0)
						previous = (Integer) ostates.elementAt(j - 1);
					else
						previous = (Integer) ostates.elementAt(ostates.size() - 1);

					Integer current = (Integer) ostates.elementAt(j);

					CState st = states[current.intValue()];
					CState st2 = states[previous.intValue()];

					if (st.getEdges().get(previous) == null)
						st.getEdges().put(previous, new Integer(0));

					if (st2.getEdges().get(current) == null)
						st2.getEdges().put(current, new Integer(0));
				}
			}

		}

	}

	public CState[] getStates() {
		return states;
	}

	public void layout() {

	}

	/**
	 * Returns the largest force magnitude over all states. Edge forces are applied equally and
	 * oppositely to both ends.
	 */
	public double calculateForce() {
		double maxForce = 0;

		double optimalDistance = 60;
		double sqrOptimalDistance = optimalDistance * optimalDistance;
		double[] forcesX = new double[states.length];
		double[] forcesY = new double[states.length];

		for (int i = 0; i < states.length; i++) {
			CState state = states[i];
			Enumeration e = state.getEdges().keys();

			while (e.hasMoreElements()) {
				// Calculate attractive force
				double k = state.getEdges().size() / 10.0;
				k = 1.0;
				CState newState;

				newState = (CState) states[(Integer) e.nextElement()];

				if (newState == state)
					continue;
				int j = newState.getState();

				// Only nonzero Integer values carry a weight of value/100. The boolean[] character
				// sets from CState and zero-weight virtual edges keep k at 1.0.
				Object o = state.getEdges().get(new Integer(j));
				if (o instanceof Integer && ((Integer) o).intValue() != 0) {
					k = ((Integer) o).intValue() / 100.0;
				}

				double deltaX = posX[j] - posX[i];
				double deltaY = posY[j] - posY[i];
				// Coincident endpoints give zero distance and would divide by zero below, so the
				// pair is nudged apart first.
				if (deltaX == 0 && deltaY == 0) {
					deltaX = 1.4142;
					deltaY = 1.4142;
					posX[i] = posX[j] - 1;
					posY[i] = posY[j] - 1;
				}
				double sumSqrDeltaXY = deltaX * deltaX + deltaY * deltaY;

				// With k = 1 and a distance of 60 along x, the attractive factor is 1 and the
				// repulsive factor is 1 - 1 = 0, so i is pulled 60 toward j.
				double attractiveFactor = sumSqrDeltaXY / (k * sqrOptimalDistance);
				double attractiveForceX = attractiveFactor * deltaX;
				double attractiveForceY = attractiveFactor * deltaY;

				// Calculate repulsive force
				double repulsiveFactor = k
						* ((sqrOptimalDistance / sumSqrDeltaXY) * (sqrOptimalDistance / sumSqrDeltaXY)) - 1;
				double repulsiveForceX = repulsiveFactor * deltaX;
				double repulsiveForceY = repulsiveFactor * deltaY;

				// Add up forces
				double forceX = attractiveForceX - repulsiveForceX;
				double forceY = attractiveForceY - repulsiveForceY;
				forcesX[i] += forceX;
				forcesY[i] += forceY;
				forcesX[j] -= forceX;
				forcesY[j] -= forceY;
			}

		}

		// Every ordered pair is visited and adds to both ends, so each pair's repulsion is applied
		// twice. At a distance of 60 the factor is 1, pushing i by -60 and j by +60.
		for (int i = 0; i < states.length; i++) {

			// Calculate repulsive force
			for (int j = 0; j < states.length; j++) {
				if (i == j)
					continue;

				double deltaX = posX[j] - posX[i];
				double deltaY = posY[j] - posY[i];
				boolean colision = false;
				// Near-coincident states get a random offset in [0,1) so the repulsion stays
				// finite.
				if (Math.abs(deltaX) < 1 && Math.abs(deltaY) < 1)
					// Handle Colisions
					{
						deltaY = Math.random();
						deltaX = Math.random();
						colision = true;
					}

				double sumSqrDeltaXY = deltaX * deltaX + deltaY * deltaY;

				double repulsiveFactor = sqrOptimalDistance / sumSqrDeltaXY;
				double forceX = -repulsiveFactor * deltaX;
				double forceY = -repulsiveFactor * deltaY;
				
				forcesX[i] += forceX;
				forcesY[i] += forceY;
				forcesX[j] -= forceX;
				forcesY[j] -= forceY;
			}

		}

		this.forcesX = forcesX;
		this.forcesY = forcesY;

		// Now find the largest force
		for (int i = 0; i < forcesX.length; i++) {
			double f = forcesX[i] * forcesX[i] + forcesY[i] * forcesY[i];
			if (f > maxForce)
				maxForce = f;
		}
		
		maxForce = Math.sqrt(maxForce);
		
		return maxForce;
	}

	private double curForce = 1000000;
	private double lastForce;
	private double factor = 1.0;
	private double factor2 = 1.0;

	public void reInit() {
		 // Integer division: 5 states give factor2 = 2.0.
		 factor2 = states.length/2;
	}

	public double getCool() {

		return factor * factor2;
	}

	public void computeNewNodePos(double absForce, double temp) {
		// Positions are only published when the force drops below the best value seen so far
		// (starting at 1e6), unless animating.
		if (curForce > absForce || anim) {
			// postprocess positions (move all to positive)
			double minX = posX[0];
			double minY = posY[0];
			double maxX = posX[0];
			double maxY = posY[0];

			for (int i = 0; i < states.length; i++) {
				if (posX[i] < minX)
					minX = posX[i];
				if (posY[i] < minY)
					minY = posY[i];
				if (posX[i] > maxX)
					maxX = posX[i];
				if (posY[i] > maxY)
					maxY = posY[i];
			}

			for (int i = 0; i < states.length; i++) {

				Point t = states[i].getPosition();

				posX[i] -= minX;
				posY[i] -= minY;
				// Fixed states keep their Point, and the working position is reset to it so later
				// steps start from there.
				if (!states[i].getFixed()) {
					t.x = (int) posX[i];
					t.y = (int) posY[i];
				} else {
					posX[i] = t.x;
					posY[i] = t.y;

				}

			}

			curForce = absForce;
			
		}
		
		iteration++;

		// A nearly unchanged force doubles factor. A large factor, a slow decrease or a jump of
		// more than 1000 in force shrinks or resets it.
		if (Math.abs(lastForce - absForce) < 10) {
			factor*=2;
		}
		
		if (factor > absForce && factor > temp)
			factor/=10;
		
		if (lastForce - absForce < 0.1* absForce && absForce > states.length*100)
			factor/=2;
		
		if (lastForce - absForce < -1000) {
			// Divergence: reset the cooling factor
			factor = Math.sqrt(temp);
		}
		

		lastForce = absForce;

		// calibrate heat if force oscilates
		if (histPos >= 2 && Math.abs(history[histPos - 2] - absForce) < 10
				&& Math.abs(history[histPos - 1] - absForce) > 10) {
			factor2 *= 2;

		}
		history[histPos] = absForce;
		histPos = (histPos + 1) % history.length;
		
		// Step divisor: force 2000 with both factors at 1 gives 20, so a force of 400 moves a
		// state 20 units. A divisor below 10 is divided by 16, which enlarges the step.
		absForce = absForce * factor * factor2 / 100.0;

		if (absForce < 10)
			absForce = absForce /16;
	
		for (int i = 0; i < states.length; i++) {
			if (!states[i].getFixed()) {
				posX[i] += forcesX[i] / (absForce);
				posY[i] += forcesY[i] / (absForce);

			}
		}

	}

	/**
	 * Expects args[0], which is passed to the generator and to the frame. Any failure, including a
	 * missing argument, is printed and reported through CMessage.
	 */
	public static void main(String[] args) {
		CMessage.setMessage(new CAnsiTerminalMessage(System.out, System.out,
				System.err));

		try {
			CAutomataGenerator generator = new CAutomataGenerator();
			generator.generateAutomata(args[0]);
			Automata auto = generator.getAutomata();
			CSpring spring = new CSpring(auto);

			CAutomataFrame frame = new CAutomataFrame(auto, spring.getStates(),
					args[0]);
			// Waits for one byte on standard input before starting the 20000 layout iterations.
			System.in.read();
			double cur = 200000;
			for (int i = 0; i < 20000; i++) {
				double maxForce = spring.calculateForce();
				double temp = Math.sqrt(maxForce);
				spring.computeNewNodePos(maxForce, temp);

				System.out.println(i + "  Max f = " + maxForce + " H="+spring.getCool());
			
				// Repaints every 50 iterations instead of every step.
				if (i%50 == 0) {
					cur = maxForce;
					frame.getContentPane().invalidate();
					frame.getContentPane().validate();
					frame.repaint();
					Thread.yield();
				}	
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			CMessage.getMessage().error(e.getMessage());
		}

	}

}
