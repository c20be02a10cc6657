// Stand-in for the maker's GDT download helper (not served here): where a download ad's app
// details are read. With no ad server here the details address is the download address itself.
package lorvelio.download;

public class DownloadConfirmHelper {
    public static String getApkJsonInfoUrl(String downloadUrl) {
        return downloadUrl;
    }
}
