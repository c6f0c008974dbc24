/*
 * Holds the state of a single parse in public fields: the model objects, the list of chunks and
 * the current chunk, the registered listeners and a done flag. The getters return fields directly,
 * and hasDecrypter only checks that a decrypter is set.
 */
package app.zip.io;

import java.util.ArrayList;
import java.util.List;
import app.zip.model.Decrypter;
import app.zip.model.Tile;
import app.zip.model.ZipChunk;
import app.zip.model.ZipEntryBlock;
import app.zip.model.ZipFooter;
import app.zip.listener.Listener;

public class ParseContext {

    public ZipEntryBlock zlibStream;
    public Tile header;
    public ZipFooter footer;
    public Decrypter decrypter;
    public ZipChunk currentChunk;
    public List<ZipChunk> chunks;

    /**
     * Starts as an empty list sized for four listeners.
     */
    public List<Listener> listeners = new ArrayList<Listener>(4);
    public boolean done = false;
    
    // Getters
    
    public ZipEntryBlock getZlibStream() {
        return zlibStream;
    }
    public Tile getHeader() {
        return header;
    }
    public boolean hasDecrypter() {
        return decrypter != null;
    }

}
