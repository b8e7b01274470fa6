/*
 * Web view client that serves each request with a path from a disk cache in the chp folder under
 * the app cache directory, downloading on a miss. Image URLs, judged by extension, are decoded and
 * stored as PNG; other URLs are stored byte for byte. Before each request, files older than 20
 * days are pruned, and an IOException or a refused path returns null so the web view loads the
 * resource itself.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageCachingWebViewClient extends WebViewClient {
    /**
     * Matching is case-sensitive on these exact suffixes, so "Png" is not treated as an image, and
     * no dot is required, so a path ending in "xjpg" matches.
     */
    private String [] allowedExtensions = {"jpg", "jpeg", "png", "gif", "JPG", "JPEG", "PNG", "GIF"};
    private Context context;

    public ImageCachingWebViewClient(Context context){
        this.context = context;
    }

    // Deletes cached files older than 20 days, or creates the cache folder if missing
    private static void cleanOldFiles(String rootPath){
        File root = new File(rootPath);
        if(root.isDirectory()){
            for(File file : root.listFiles()){
                if(file != null) {
                    long lastModified = file.lastModified();
                    // lastModified returns 0 when the time cannot be read; such files are kept
                    // rather than deleted.
                    if (0L < lastModified) {
                        // Whole days by integer division: a file 20 days and 23 hours old gives 20
                        // and survives; deletion starts at 21 full days.
                        long days = (System.currentTimeMillis() - lastModified) / (1000 * 60 * 60 * 24);

                        if (20 < days) {
                            file.delete();
                        }
                    }
                }
            }
        }else {
            // Creates the folder on first use so that createTempFile later has a directory to
            // write into.
            root.mkdirs();
        }
    }


    /**
     * Canonical paths resolve ".." and links; appending the separator stops a sibling such as
     * "chp2" from passing as inside "chp".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private boolean hasImageExtension(String url){
        for(String extension : this.allowedExtensions){
            if(url.endsWith(extension)){
                return true;
            }
        }
        return false;
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Pruning runs on every intercepted request and scans the whole folder each time.
        cleanOldFiles(this.context.getCacheDir().getAbsolutePath() + "/chp");
        Uri url = request.getUrl();
        if(url.getPath()!=null){
            try {
                // Cache keys are the whole URL, encoded, so different URLs never share one entry.
                String cachePath = this.context.getCacheDir().getAbsoluteFile() + "/chp/" + Uri.encode(url.toString());
                File cacheFolder = new File(this.context.getCacheDir().getAbsoluteFile() + "/chp");
                // Any cache path whose canonical form lies outside the folder is refused, and the
                // web view then fetches the URL itself.
                if (!isInsideFolder(cacheFolder, new File(cachePath))) {
                    return null;
                }
                // The test looks only at the URL path, so a query string does not block an image
                // match, while the cache key still includes the query.
                if(hasImageExtension(url.getPath())){
                    if(!new File(cachePath).exists()){
                        // A miss is downloaded synchronously on the thread that called
                        // shouldInterceptRequest.
                        InputStream networkStream = new URL(url.toString()).openStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(networkStream);
                        networkStream.close();
                        // Data that does not decode as a bitmap is not cached, and the request
                        // falls back to the web view.
                        if (bitmap == null) {
                            return null;
                        }
                        // Written to a temporary file that takes the cache name only once whole, so
                        // no request sees a half-written entry.
                        File part = File.createTempFile("chp", null, cacheFolder);
                        FileOutputStream fos = new FileOutputStream(part);
                        try {
                            // Images are re-encoded as PNG at quality 100 and served as image/png.
                            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                fos.close();
                                // If compress returns false, nothing is renamed, the finally block
                                // removes the temp file, and the open below throws an IOException
                                // that returns null.
                                part.renameTo(new File(cachePath));
                            }
                        } finally {
                            // Closing a FileOutputStream twice has no further effect; after a
                            // successful rename the temp name no longer exists, so delete only
                            // removes a leftover partial file.
                            fos.close();
                            part.delete();
                        }
                    }
                    InputStream cacheStream = this.context.getContentResolver().openInputStream(Uri.fromFile(new File(cachePath)));
                    return new WebResourceResponse("image/png","utf-8", cacheStream);

                }else{
                    if(!new File(cachePath).exists()){
                        InputStream networkStream = new URL(url.toString()).openStream();
                        // Downloaded to a temporary file that takes the cache name only once whole,
                        // so a dropped connection leaves no truncated entry behind.
                        File part = File.createTempFile("chp", null, cacheFolder);
                        OutputStream os = new FileOutputStream(part);
                        try {
                            byte[] b = new byte[1024];
                            int length;

                            while ((length = networkStream.read(b)) != -1) {
                                os.write(b, 0, length);
                            }
                            os.flush();
                            os.close();
                            // If the rename does not happen, the finally block deletes the
                            // download and the open below throws, returning null.
                            part.renameTo(new File(cachePath));
                        } finally {
                            os.close();
                            networkStream.close();
                            part.delete();
                        }
                    }
                    InputStream cacheStream = this.context.getContentResolver().openInputStream(Uri.fromFile(new File(cachePath)));
                    // The type follows the file name in the URL path; unknown names stay binary.
                    String type = URLConnection.guessContentTypeFromName(url.getPath());
                    return new WebResourceResponse(type != null ? type : "application/octet-stream", "utf-8", cacheStream);
                }

            } catch (IOException e) {
                return null;
            }

        }
        return null;
    }

}
