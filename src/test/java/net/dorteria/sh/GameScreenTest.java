/*
 * Tests how the game screen loads and versions its resources. Before each test, a GameServer on
 * the port of the game.host property serves copies of two bundled files plus js/new.js, which the
 * app does not bundle; MainActivity is then started and the first URL its WebView loads is kept.
 * The tests check that URL and Global.resUrl, VersionWebClient's answers from a bundled asset, a
 * download and the stored copy, and how VersionCompare parses, compacts and edits the local
 * version map. VersionCompare and Global are static state filled in by MainActivity's start.
 */
package net.dorteria.sh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import net.dorteria.sh.stub.GameServer;
import net.dorteria.sh.version.Global;
import net.dorteria.sh.version.ResManager;
import net.dorteria.sh.version.VersionCompare;
import net.dorteria.sh.version.VersionWebClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * A new temporary folder per test, removed by the rule afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private GameServer server;
    private MainActivity main;
    private String loaded;

    /** Serves the bundled files plus one the app does not bundle, then starts the game screen. */
    @Before
    public void startGame() throws Exception {
        File folder = temp.newFolder("server");
        for (String path : new String[]{"css/game.css", "js/main.js"}) {
            File to = new File(folder, path);
            to.getParentFile().mkdirs();
            // Copies the app's own bundled files, so the server's bytes match what the asset
            // folder holds.
            Files.copy(new File("src/main/assets/bin", path).toPath(), to.toPath());
        }
        // The only file that is not bundled, so the web client has to download and store it.
        Files.write(new File(folder, "js/new.js").toPath(), "var added = 1;".getBytes(StandardCharsets.UTF_8));
        server = new GameServer(new URL(System.getProperty("game.host")).getPort(), folder);
        main = AppHost.setup(MainActivity.class, null);
        // The condition stores the last loaded URL as it polls; after five seconds without a load,
        // loaded stays null and the first assertion fails.
        AppHost.idleUntil(5000, () -> (loaded = Shadows.shadowOf(main.webView).getLastLoadedUrl()) != null);
    }

    @After
    public void stopServer() {
        // Runs after every test, even one that stopped the server itself.
        server.stop();
    }

    @Test
    public void requestsTheMapAndLoadsTheGamePage() {
        // gid and pid go out empty in the game page's query.
        assertEquals(server.baseUrl() + "/xingheyue/game.php?v=39&gid=&pid=", loaded);
        assertEquals(server.baseUrl() + "/res/", Global.resUrl);
        assertTrue(main.isIntercept);
        // The remote version map fetched at start lists the file that only the server has.
        assertFalse(VersionCompare.getRemoteVersion("js/new.js").isEmpty());
    }

    @Test
    public void webClientAnswersFromAssetDownloadAndStoredFile() throws Exception {
        VersionWebClient client = new VersionWebClient();
        // main.js is answered with the bundled asset's content.
        assertEquals("window.gameLoaded = true;\n", body(client.shouldInterceptRequest(main.webView,
                request(Global.resUrl + "js/main.js"))));

        String url = Global.resUrl + "js/new.js?v=2";
        // Before the first request the file has no local version.
        assertEquals("", VersionCompare.getFileVersion("js/new.js"));
        assertEquals("var added = 1;", body(client.shouldInterceptRequest(main.webView, request(url))));
        // After the download, the stored version equals the remote one; the "?v=2" query plays no
        // part in the path.
        assertEquals(VersionCompare.getRemoteVersion("js/new.js"), VersionCompare.getFileVersion("js/new.js"));
        String localMap = new String(ResManager.getFileRes("localVersionMap.txt"), StandardCharsets.UTF_8);
        // Each local map line is "<version> <path>".
        assertTrue(localMap.contains(VersionCompare.getRemoteVersion("js/new.js") + " js/new.js"));

        server.stop();
        // With the server gone, the same URL is answered from the stored copy.
        assertEquals("var added = 1;", body(client.shouldInterceptRequest(main.webView, request(url))));

        // A URL outside resUrl is not intercepted, so the WebView would load it itself.
        assertNull(client.shouldInterceptRequest(main.webView, request(server.baseUrl() + "/other/page.js")));
    }

    @Test
    public void mapParsingCompactionAndRemoveVersion() throws Exception {
        // CRLF endings, a line with no space, and a path listed twice.
        ResManager.writeFile("localVersionMap.txt",
                "v1 p/a.png\r\nnospace\r\nv2 p/b.png\r\nv3 p/a.png\r\n".getBytes(StandardCharsets.UTF_8));
        // The constructor reads the local map into the shared table; for a path listed twice the
        // later line wins, so p/a.png gets v3.
        new VersionCompare();
        assertEquals("v3", VersionCompare.getFileVersion("p/a.png"));
        assertEquals("v2", VersionCompare.getFileVersion("p/b.png"));
        // A line without a space adds no entry.
        assertEquals("", VersionCompare.getFileVersion("nospace"));
        String compacted = new String(ResManager.getFileRes("localVersionMap.txt"), StandardCharsets.UTF_8);
        // The map is rewritten with one line per path and LF endings.
        assertEquals(compacted.indexOf("p/a.png"), compacted.lastIndexOf("p/a.png"));
        assertTrue(compacted.contains("v3 p/a.png\n"));

        // getRes reads from the bundled assets, byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("src/main/assets/bin/map.txt").toPath()), ResManager.getRes("map.txt"));

        // Takes the full URL with its query; only that path's entry is dropped.
        VersionCompare.removeVersion(Global.resUrl + "p/a.png?v=9");
        assertEquals("", VersionCompare.getFileVersion("p/a.png"));
        assertEquals("v2", VersionCompare.getFileVersion("p/b.png"));
    }

    private static String body(WebResourceResponse response) throws Exception {
        // A null response would mean the request was not intercepted.
        assertNotNull(response);
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static WebResourceRequest request(String url) {
        // Only getUrl carries test data; the other answers are fixed values of a plain GET.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
