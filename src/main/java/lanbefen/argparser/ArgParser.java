/*
 * Maps option names to handlers and walks the argument list, letting each matched handler consume
 * its own values from the shared scanner before the next name is read.
 */
package lanbefen.argparser;

import lanbefen.argparser.handlers.GenericObjectsHandler;

import java.util.HashMap;

public class ArgParser {

    private final HashMap<String, GenericObjectsHandler> handlers = new HashMap<>();

    /**
     * A repeated name replaces the earlier handler.
     */
    public void addOption(String name, GenericObjectsHandler handler) {
        handlers.put(name, handler);
    }

    public void parse(String... args) throws StringScanException {
        StringScanner scanner = new StringScanner(args);
        while (scanner.hasNext()) {
            String name = scanner.getString();
            GenericObjectsHandler handler = handlers.get(name);
            if (handler == null) {
                throw new StringScanException("Unknown option " + name);
            }
            handler.handle(this, scanner);
        }
    }
}
