/*
 * Answers every MIME type with a new EmptyContentHandler whose getContent ignores the connection
 * and returns a fresh plain Object.
 */
package unnamed;

import java.net.ContentHandler;
import java.net.ContentHandlerFactory;
import java.net.URLConnection;

/**
 * 默认空的ContentHandlerFactory
 */
public class DefaultContentHandlerFactory implements ContentHandlerFactory {

    @Override
    public ContentHandler createContentHandler(String mimetype) {
        return new EmptyContentHandler();
    }

    /**
     * Non-static inner class, so creating one needs an enclosing factory instance.
     */
    public class EmptyContentHandler extends ContentHandler {
        @Override
        public Object getContent(URLConnection urlc) {
            return new Object();
        }
    }
}
