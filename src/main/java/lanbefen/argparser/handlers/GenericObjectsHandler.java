/*
 * Base for option handlers: subclasses read their values from the scanner in process and store a
 * result into one field of a target object via addValue.
 */
package lanbefen.argparser.handlers;

import lanbefen.argparser.ArgParser;
import lanbefen.argparser.StringScanException;
import lanbefen.argparser.StringScanner;

import java.lang.reflect.Field;

public abstract class GenericObjectsHandler {

    private final Object object;
    protected final Field field;

    public GenericObjectsHandler(Object object, Field field) {
        this.object = object;
        this.field = field;
    }

    public void handle(ArgParser argParser, StringScanner scanner) throws StringScanException {
        process(argParser, scanner);
    }

    protected abstract Object process(ArgParser argParser, StringScanner scanner) throws StringScanException;

    protected void addValue(Object value) {
        // Allows writing private fields, such as the test's upper field; an access failure is
        // rethrown unchecked.
        field.setAccessible(true);
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
