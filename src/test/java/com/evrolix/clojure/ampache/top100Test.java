/*
 * Runs top100 against a stub Ampache server built from a Clojure script, once with the right key
 * and once with a wrong one, and checks the combined printed output.
 */
package com.evrolix.clojure.ampache;

import static org.junit.Assert.assertEquals;

import clojure.lang.RT;
import clojure.lang.Var;
import com.sun.net.httpserver.HttpServer;
import java.io.StringWriter;
import org.junit.Test;

public class top100Test {
	@Test
	public void printsMostPlayedOrServerError() {
		RT.var("clojure.core", "load-file").invoke("stubs/ampache.clj");
		// Port 0 lets the system choose a free port, which is read back for the URL.
		HttpServer server = (HttpServer)RT.var("ampache", "start").invoke(0, "secret", "stubs/songs.edn");
		String url = "http://localhost:" + server.getAddress().getPort();
		StringWriter out = new StringWriter();
		// Binding Clojure's *out* to the writer captures both runs' printing; it must be popped
		// afterwards.
		Var.pushThreadBindings(RT.mapUniqueKeys(RT.OUT, out));
		top100.main(new String[]{url, "secret"});
		top100.main(new String[]{url, "wrong"});
		Var.popThreadBindings();
		server.stop(0);
		assertEquals("Miles Davis - So What\nNina Simone - Feeling Good\nBillie Holiday - Strange Fruit\nInvalid API key\n", out.toString());
	}
}
