/*
 * Hands out arguments in order through a cursor starting at zero.
 */
package lanbefen.argparser;

public class StringScanner {

    private final String[] args;
    private int index;

    public StringScanner(String... args) {
        this.args = args;
    }

    public boolean hasNext() {
        return index < args.length;
    }

    public String getString() throws StringScanException {
        // A trailing option lacking its value fails here rather than overrunning the array.
        if (!hasNext()) {
            throw new StringScanException("Missing value");
        }
        return args[index++];
    }
}
