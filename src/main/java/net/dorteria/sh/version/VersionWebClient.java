package net.dorteria.sh.version;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * Serves the game's versioned resources. Once the version map is loaded (Global.main.isIntercept),
 * a request under Global.resUrl is answered from the stored file when its version is the
 * server's, else from assets bin/ when the bundled version is, else by downloading it with
 * ResManager.getWebRes, which stores it and records its version. Everything else goes to the
 * network.
 */
public class VersionWebClient extends WebViewClient {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = intercept(request.getUrl().toString());
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }

    private WebResourceResponse intercept(String url) {
        if (Global.main == null || !Global.main.isIntercept || Global.resUrl == null
                || !url.startsWith(Global.resUrl)) {
            return null;
        }
        String path = Global.getPath(url);
        String version = VersionCompare.getRemoteVersion(path);
        if (version.isEmpty()) {
            return null;
        }
        InputStream stream = null;
        if (version.equals(VersionCompare.getFileVersion(path))) {
            stream = ResManager.getFileStream(path);
        }
        if (stream == null && version.equals(VersionCompare.getAssetVersion(path))) {
            stream = ResManager.getAssetStream(path);
        }
        if (stream == null) {
            byte[] data = ResManager.getWebRes(url, path, version);
            if (data == null) {
                return null;
            }
            stream = new ByteArrayInputStream(data);
        }
        String mime = URLConnection.guessContentTypeFromName(path);
        return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, null, stream);
    }
}
