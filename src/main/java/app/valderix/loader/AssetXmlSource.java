/*
 * Loads a word list for the current category from an XML file bundled in the app's assets and
 * hands the parsed words to a caller-supplied callback. The constructor keeps only the Context's
 * AssetManager. Each call to load builds a new SAX reader, attaches a fresh WordXmlHandler, and
 * parses the stream that openCategory opens. openCategory picks the file from the shared static
 * Settings.currentLevel at that moment, so callers must set that value before calling load.
 * Parsing runs on the calling thread, and the callback fires only when the whole file parses
 * without an exception.
 */
package app.valderix.loader;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import config.Settings;
import words.WordSource;

/**
 * Holds no per-category state of its own, so one instance can serve every category: after
 * Settings.currentLevel changes, the next load call reads a different file without a new instance
 * being built.
 */
public class AssetXmlSource implements WordSource {

    /**
     * Assigned once in the constructor and reused by every openCategory call; it is the only link
     * this class keeps to the Context.
     */
    private AssetManager assets;

    /**
     * Only captures the AssetManager and opens nothing, so a missing or malformed asset is not
     * noticed here but only later, inside load.
     */
    public AssetXmlSource(Context context) {
        assets = context.getAssets();
    }

    // Several category indices share the same word list; unknown indices fall back to hewan.xml.
    private InputSource openCategory() throws IOException {
        // Every case, including default, assigns path before breaking, so it is always set when
        // assets.open is reached.
        String path;
        // The level is read fresh on each call rather than stored at construction. For example,
        // currentLevel 3 and currentLevel 20 both open valderix/merek.xml, and currentLevel 23
        // opens valderix/hewan.xml just as 0 does, so those levels see the same word list.
        switch (Settings.currentLevel) {
            case        0: path = "valderix/hewan.xml"; break;
            case        1: path = "valderix/hukum.xml"; break;
            case        2: path = "valderix/ibukota.xml"; break;
            case        3: path = "valderix/merek.xml"; break;
            case        4: path = "valderix/bangunan.xml"; break;
            case        5: path = "valderix/biologi.xml"; break;
            case        6: path = "valderix/buah.xml"; break;
            case        7: path = "valderix/gaul.xml"; break;
            case        8: path = "valderix/makanan.xml"; break;
            case        9: path = "valderix/musik.xml"; break;
            case       10: path = "valderix/negara.xml"; break;
            case       11: path = "valderix/olahraga.xml"; break;
            case       12: path = "valderix/profesi.xml"; break;
            case       13: path = "valderix/sayuran.xml"; break;
            case       14: path = "valderix/sekolah.xml"; break;
            case       15: path = "valderix/ikan.xml"; break;
            case       16: path = "valderix/internet.xml"; break;
            case       17: path = "valderix/keuangan.xml"; break;
            case       18: path = "valderix/komputer.xml"; break;
            case       19: path = "valderix/kota.xml"; break;
            case       20: path = "valderix/merek.xml"; break;
            case       21: path = "valderix/gaul.xml"; break;
            case       22: path = "valderix/gunung.xml"; break;
            case       23: path = "valderix/hewan.xml"; break;
            case       24: path = "valderix/makanan.xml"; break;
            case       25: path = "valderix/musik.xml"; break;
            case       26: path = "valderix/negara.xml"; break;
            case       27: path = "valderix/sayuran.xml"; break;
            case       28: path = "valderix/sekolah.xml"; break;
            case       29: path = "valderix/olahraga.xml"; break;
            case       30: path = "valderix/profesi.xml"; break;
            case       31: path = "valderix/hukum.xml"; break;
            case       32: path = "valderix/ibukota.xml"; break;
            case       33: path = "valderix/ikan.xml"; break;
            case       34: path = "valderix/internet.xml"; break;
            case       35: path = "valderix/keuangan.xml"; break;
            case       36: path = "valderix/komputer.xml"; break;
            case       37: path = "valderix/kota.xml"; break;
            case       38: path = "valderix/merek.xml"; break;
            case       39: path = "valderix/gaul.xml"; break;
            case       40: path = "valderix/gunung.xml"; break;
            case       41: path = "valderix/hewan.xml"; break;
            case       42: path = "valderix/makanan.xml"; break;
            case       43: path = "valderix/musik.xml"; break;
            case       44: path = "valderix/negara.xml"; break;
            case       45: path = "valderix/sayuran.xml"; break;
            case       46: path = "valderix/sekolah.xml"; break;
            case       47: path = "valderix/kota.xml"; break;
            case       48: path = "valderix/merek.xml"; break;
            case       49: path = "valderix/gaul.xml"; break;
            case       50: path = "valderix/kota.xml"; break;
            case       51: path = "valderix/bangunan.xml"; break;
            case       52: path = "valderix/biologi.xml"; break;
            case       53: path = "valderix/buah.xml"; break;
            case       54: path = "valderix/gaul.xml"; break;
            case       55: path = "valderix/gunung.xml"; break;
            case       56: path = "valderix/hewan.xml"; break;
            case       57: path = "valderix/makanan.xml"; break;
            case       58: path = "valderix/musik.xml"; break;
            case       59: path = "valderix/negara.xml"; break;
            case       60: path = "valderix/sayuran.xml"; break;
            case       61: path = "valderix/sekolah.xml"; break;
            case       62: path = "valderix/olahraga.xml"; break;
            case       63: path = "valderix/profesi.xml"; break;
            case       64: path = "valderix/merek.xml"; break;
            case       65: path = "valderix/hukum.xml"; break;
            case       66: path = "valderix/ibukota.xml"; break;
            case       67: path = "valderix/ikan.xml"; break;
            case       68: path = "valderix/internet.xml"; break;
            case       69: path = "valderix/keuangan.xml"; break;
            case       70: path = "valderix/komputer.xml"; break;
            case       71: path = "valderix/kota.xml"; break;
            case       72: path = "valderix/bangunan.xml"; break;
            case       73: path = "valderix/biologi.xml"; break;
            case       74: path = "valderix/buah.xml"; break;
            case       75: path = "valderix/gaul.xml"; break;
            case       76: path = "valderix/gunung.xml"; break;
            case       77: path = "valderix/hewan.xml"; break;
            case       78: path = "valderix/makanan.xml"; break;
            case       79: path = "valderix/hukum.xml"; break;
            case       80: path = "valderix/ibukota.xml"; break;
            case       81: path = "valderix/ikan.xml"; break;
            case       82: path = "valderix/internet.xml"; break;
            case       83: path = "valderix/keuangan.xml"; break;
            case       84: path = "valderix/komputer.xml"; break;
            case       85: path = "valderix/kota.xml"; break;
            case       86: path = "valderix/makanan.xml"; break;
            case       87: path = "valderix/musik.xml"; break;
            case       88: path = "valderix/negara.xml"; break;
            case       89: path = "valderix/bangunan.xml"; break;
            case       90: path = "valderix/biologi.xml"; break;
            case       91: path = "valderix/buah.xml"; break;
            case       92: path = "valderix/gaul.xml"; break;
            case       93: path = "valderix/gunung.xml"; break;
            case       94: path = "valderix/hewan.xml"; break;
            case       95: path = "valderix/olahraga.xml"; break;
            case       96: path = "valderix/profesi.xml"; break;
            case       97: path = "valderix/sayuran.xml"; break;
            case       98: path = "valderix/sekolah.xml"; break;
            case       99: path = "valderix/bangunan.xml"; break;
            case      100: path = "valderix/biologi.xml"; break;
            case      101: path = "valderix/buah.xml"; break;
            case      102: path = "valderix/gaul.xml"; break;
            case      103: path = "valderix/gunung.xml"; break;
            case      104: path = "valderix/hewan.xml"; break;
            case      105: path = "valderix/hukum.xml"; break;
            case      106: path = "valderix/ibukota.xml"; break;
            case      107: path = "valderix/ikan.xml"; break;
            case      108: path = "valderix/internet.xml"; break;
            case      109: path = "valderix/keuangan.xml"; break;
            case      110: path = "valderix/komputer.xml"; break;
            case      111: path = "valderix/kota.xml"; break;
            case      112: path = "valderix/makanan.xml"; break;
            case      113: path = "valderix/musik.xml"; break;
            case      114: path = "valderix/negara.xml"; break;
            case      115: path = "valderix/olahraga.xml"; break;
            case      116: path = "valderix/profesi.xml"; break;
            case      117: path = "valderix/sayuran.xml"; break;
            case      118: path = "valderix/sekolah.xml"; break;
            case      119: path = "valderix/merek.xml"; break;
            case      120: path = "valderix/ikan.xml"; break;
            case      121: path = "valderix/internet.xml"; break;
            case      122: path = "valderix/keuangan.xml"; break;
            case      123: path = "valderix/komputer.xml"; break;
            case      124: path = "valderix/kota.xml"; break;
            case      125: path = "valderix/makanan.xml"; break;
            case      126: path = "valderix/musik.xml"; break;
            case      127: path = "valderix/negara.xml"; break;
            case      128: path = "valderix/olahraga.xml"; break;
            case      129: path = "valderix/bangunan.xml"; break;
            case      130: path = "valderix/biologi.xml"; break;
            case      131: path = "valderix/buah.xml"; break;
            case      132: path = "valderix/gaul.xml"; break;
            case      133: path = "valderix/gunung.xml"; break;
            case      134: path = "valderix/hewan.xml"; break;
            case      135: path = "valderix/hukum.xml"; break;
            case      136: path = "valderix/ibukota.xml"; break;
            case      137: path = "valderix/profesi.xml"; break;
            case      138: path = "valderix/sayuran.xml"; break;
            case      139: path = "valderix/sekolah.xml"; break;
            case      140: path = "valderix/merek.xml"; break;
            case      141: path = "valderix/ikan.xml"; break;
            case      142: path = "valderix/internet.xml"; break;
            case      143: path = "valderix/keuangan.xml"; break;
            case      144: path = "valderix/komputer.xml"; break;
            case      145: path = "valderix/kota.xml"; break;
            case      146: path = "valderix/makanan.xml"; break;
            case      147: path = "valderix/musik.xml"; break;
            case      148: path = "valderix/negara.xml"; break;
            case      149: path = "valderix/olahraga.xml"; break;
            // Catches every value the cases don't list, such as a negative level or 150 and above,
            // so openCategory never lacks a path for any level value.
            default: path = "valderix/hewan.xml";
        }

        // Paths are relative to the APK's assets root, so each listed file must exist under
        // assets/valderix. A missing file makes open throw IOException, which reaches the catch in
        // load.
        return new InputSource(assets.open(path));
    }

    /**
     * Called by users of WordSource to get words for the current category, reported through
     * callback.onLoaded rather than returned, since the method itself is void.
     */
    @Override
    public void load(Callback callback) {
        try {
            // A new factory, parser and reader are built on every call, so nothing carries over
            // from one load to the next, including reader state or words left by an earlier parse.
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            // A fresh handler per call means getWords below returns only the words from this
            // parse; reusing one handler across loads could mix lists from two categories.
            WordXmlHandler wordXmlHandler = new WordXmlHandler();
            // The handler must be registered before parse starts; a SAX reader with no content
            // handler ignores element and text events, and getWords would then hold nothing from
            // the file.
            xr.setContentHandler(wordXmlHandler);
            // openCategory runs here, so the file choice uses currentLevel as of this call. parse
            // reads the whole document synchronously, blocking the calling thread until the last
            // element or the first error.
            xr.parse(openCategory());

            // Reached only when factory setup, opening the asset and parsing all succeed; the
            // handler's collected words go to the callback exactly once per successful load.
            callback.onLoaded(wordXmlHandler.getWords());
        } catch (Exception e) { e.printStackTrace(); }
    }
}
