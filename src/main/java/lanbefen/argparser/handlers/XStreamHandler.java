/*
 * Turns an argument string into an object by treating it as a file path and deserializing that
 * file's XML with XStream. Before reading, it builds a fresh XStream that detects annotations,
 * allows the field's declared type and its subtypes, and registers converters named in Options on
 * the field and on the field's type. A readable regular file yields one object, which is added as
 * a value and returned.
 */
package lanbefen.argparser.handlers;

import lanbefen.argparser.ArgParser;
import lanbefen.argparser.StringScanException;
import lanbefen.argparser.StringScanner;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

import org.apache.log4j.Logger;

public class XStreamHandler extends GenericObjectsHandler {

    private static final Logger logger = Logger.getLogger(XStreamHandler.class);

    /**
     * XStream converters to register before the object is loaded.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Options {
        /**
         * Each converter class is created with newInstance, so it needs an accessible no-argument
         * constructor.
         */
        @SuppressWarnings("rawtypes")
        Class<? extends Converter>[] converters() default {};
    }

    public XStreamHandler(Object object, Field field) {
        super(object, field);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object process(ArgParser argParser, StringScanner scanner) throws StringScanException {
        // The consumed string is used unchanged as a file path, relative to the working directory
        // unless absolute.
        final String name = scanner.getString();
        final File file = new File(name);
        final XStream xstream = new XStream();
        xstream.autodetectAnnotations(true);
        xstream.allowTypeHierarchy(field.getType());

        // Options may be given on the field itself or on the field's type
        for (Options options : new Options[] { field.getAnnotation(Options.class),
                field.getType().getAnnotation(Options.class) }) {
            // Either annotation may be absent; the field's converters are registered before the
            // type's, and a class named in both is registered twice.
            if (options != null) {
                for (Class<? extends Converter> converter : options.converters()) {
                    logger.info("Adding XStream converter " + converter);
                    try {
                        xstream.registerConverter(converter.newInstance());
                        logger.debug("Added converter " + converter);
                    } catch (InstantiationException e) {
                        logger.error("Cannot add the converter " + e);
                        throw new StringScanException(e);
                    } catch (IllegalAccessException e) {
                        logger.error("Cannot add the converter " + e);
                        throw new StringScanException(e);
                    }
                }
            }
        }

        // A missing path or a directory fails this check and reaches the final throw.
        if (file.isFile()) {
            // The stream is closed even if parsing fails, and I/O errors surface as
            // StringScanException.
            try (FileInputStream in = new FileInputStream(file)) {
                Object object = xstream.fromXML(in);
                logger.debug(String.format("Loaded object %s from file %s", field, file));
                addValue(object);
                return object;
            } catch (IOException e) {
                throw new StringScanException(e);
            }
        }

        // Paths that do not name a regular file end here with an unchecked exception rather than
        // StringScanException.
        throw new RuntimeException("Not implemented");
    }

}
