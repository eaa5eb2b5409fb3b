/*
 * Starts the league server replacement (stubs/server/league_server.py) on 127.0.0.1 once per JVM
 * and points the app's api.host setting at it.
 */
package com.rensavex.epl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LeagueServer {

	private static String sHost;

	public static synchronized String start() throws IOException {
		if (sHost == null) {
			final Process server = new ProcessBuilder("python3", "stubs/server/league_server.py", "0")
					.redirectError(ProcessBuilder.Redirect.INHERIT).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			sHost = "127.0.0.1:" + line.substring("PORT ".length());
		}
		System.setProperty("api.host", sHost);
		return sHost;
	}
}
