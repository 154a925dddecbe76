/*
 * Contract for a service that returns a page's visual coordinates as a String and can report
 * whether it is running.
 */
package it.uniroma3.dia.roadrunner.labeller;

import java.net.URL;

public interface Boxer {
	public boolean checkIfServerIsRunning();

	public String calculateVisualCoordinates(URL input);
}
