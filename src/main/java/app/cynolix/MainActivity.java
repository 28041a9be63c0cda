/*
 * Android entry activity; it inherits all its behavior from Capacitor's BridgeActivity, which
 * hosts the web app.
 */
package app.cynolix;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
