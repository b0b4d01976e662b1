/*
 * Holds the settings an XML stream writer reads: boolean features packed as flag bits, the output
 * encoding, the automatic namespace prefix and name tables. Standard property names are routed
 * through PROPERTY_FLAGS. There, a non-negative value is a flag bit handled by hasFlag and
 * setFlag, -2 selects nsPrefix, and null marks a property that is recognised but has no value;
 * names outside the map go to the superclass. Byte and char buffers are borrowed from and returned
 * to a per-thread cache held through a soft reference, so configurations created later on the same
 * thread reuse buffers until the garbage collector clears it. copy builds a new configuration with
 * the same settings and the same NameTables instance.
 */
package xmlstream;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class XmlWriterConfig
    extends xmlconfig.ConfigBase
{
    // Flag bit for each known property; -2 marks the automatic namespace prefix
    public static final HashMap<String, Integer> PROPERTY_FLAGS = new HashMap<>();
    static {
        PROPERTY_FLAGS.put("javax.xml.stream.isRepairingNamespaces", 1);
        PROPERTY_FLAGS.put("javax.xml.stream.isNamespaceAware", 32);
        // Null entries are known names without a value: getProperty returns null and setProperty
        // returns false for them, instead of passing them to the superclass.
        PROPERTY_FLAGS.put("javax.xml.stream.reporter", null);
        PROPERTY_FLAGS.put("org.codehaus.stax2.autoCloseOutput", 16);
        PROPERTY_FLAGS.put("org.codehaus.stax2.automaticEmptyElements", 64);
        PROPERTY_FLAGS.put("org.codehaus.stax2.automaticNsPrefix", -2);
        PROPERTY_FLAGS.put("org.codehaus.stax2.textEscaper", null);
        PROPERTY_FLAGS.put("org.codehaus.stax2.attrValueEscaper", null);
    }

    /**
     * Encoding name; may be set later if it was not given.
     */
    public String encoding;

    /**
     * Name tables, shared between copies of this configuration.
     */
    public final NameTables tables;

    /**
     * Prefix used to build automatic namespace prefixes; "ans" by default.
     */
    public String nsPrefix;

    // Recycled buffers, kept per thread
    public static final ThreadLocal<SoftReference<xmlbuffer.BufferCache>> bufferRef = new ThreadLocal<>();

    /**
     * Cache for this configuration; it stays null until one is found for the thread in the
     * constructor or created on the first buffer release.
     */
    public xmlbuffer.BufferCache bufferCache = null;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    public XmlWriterConfig() {
        // Flags 32 switches on only namespace awareness. Repairing, auto-close and automatic empty
        // elements start off, and the encoding stays unset.
        this(null, 32, 0, new NameTables(), "ans");
    }

    public XmlWriterConfig(String enc, int flags, int optimizeFlags, NameTables tables, String nsPrefix)
    {
        super(flags, optimizeFlags);
        encoding = enc;
        this.tables = tables;
        {
            // Picks up the buffer cache this thread registered earlier, if any. The soft reference
            // may have been cleared, which leaves bufferCache null.
            SoftReference<xmlbuffer.BufferCache> ref = bufferRef.get();
            if (ref != null) {
                bufferCache = ref.get();
            }
        }
        this.flags = flags;
        this.optimizeFlags = optimizeFlags;
        this.nsPrefix = nsPrefix;
    }

    private xmlbuffer.BufferCache createBufferCache()
    {
        xmlbuffer.BufferCache bc = new xmlbuffer.BufferCache();
        // Registering the new cache in the thread-local lets configurations created later on this
        // thread find it in their constructor.
        bufferRef.set(new SoftReference<xmlbuffer.BufferCache>(bc));
        return bc;
    }

    @Override
    public Object getProperty(String propName, boolean forWriter) {
        Integer I = PROPERTY_FLAGS.get(propName);
        // Known properties without a value:
        if (I == null) {
            // Separates a name mapped to null from a name absent from the map, since get returns
            // null for both.
            if (PROPERTY_FLAGS.containsKey(propName)) {
                return null;
            }
            return super.getProperty(propName, forWriter);
        }
        // two magic types...
        int f = I.intValue();
        // Example: org.codehaus.stax2.autoCloseOutput maps to 16, so the result is whether bit 16
        // is set in the flags.
        if (f >= 0) { // standard boolean prop?
            return Boolean.valueOf(hasFlag(I.intValue()));
        }
        if (f == -2) { // default ns prefix
            return nsPrefix;
        }
        // Any other negative code yields null.
        return null;
    }

    @Override
    public boolean isPropertySupported(String propName) {
        // A name counts as supported if it is in PROPERTY_FLAGS, including the value-less null
        // entries, or if the superclass supports it.
        return PROPERTY_FLAGS.containsKey(propName) ||
            super.isPropertySupported(propName);
    }

    /*
    /**********************************************************
    /* Writer config API impl
    /**********************************************************
     */

    public void reset() {
    }

    public boolean isAutoCloseOutput() {
        // Reads the same bit that the autoCloseOutput property and setAutoCloseOutput write.
        return hasFlag(16);
    }

    public boolean isRepairingNamespaces() {
        return hasFlag(1);
    }

    public boolean isXml11Allowed() {
        return false;
    }

    /*
    /**********************************************************
    /* Property config, mutation
    /**********************************************************
     */

    public void setAutoCloseOutput(boolean state) {
        setFlag(16, state);
    }

    @Override
    public boolean setProperty(String propName, Object value)
    {
        Integer I = PROPERTY_FLAGS.get(propName);
        // Some are known but not settable:
        if (I == null) {
            if (PROPERTY_FLAGS.containsKey(propName)) {
                return false;
            }
            return super.setProperty(propName, value);
        }
        // two magic types...
        int f = I.intValue();
        if (f >= 0) {
            // Flag properties require a Boolean value. Any other type fails the cast with
            // ClassCastException, and null fails unboxing with NullPointerException.
            boolean state = ((Boolean) value).booleanValue();
            // specifically can not turn off?
            if ((f == 32) && !state) {
                return false;
            }
            setFlag(f, state);
            return true;
        }
        if (f == -2) {
            // Any object is accepted as the prefix through toString; a null value throws
            // NullPointerException.
            nsPrefix = value.toString();
            return true;
        }
        return false;
    }

    /*
    /**********************************************************
    /* Configuration access
    /**********************************************************
     */

    public boolean isSupportingExternalEntities() {
        // The DTD, entity, validation, coalescing and interning answers here are constants and do
        // not depend on the flags.
        return true;
    }

    public boolean isValidating() { return true; }

    public boolean isSupportingDtd() {
        return true;
    }

    public boolean isCoalescing() {
        return false;
    }

    public boolean isReplacingEntityRefs() {
        return false;
    }

    public boolean isInternEnabled() {
        return true;
    }

    public boolean isNamespaceAware() {
        return hasFlag(32);
    }

    public NameTable findNameTableA(NameSource name) {
        return tables.lookupA(name);
    }

    public NameTable findNameTableB(NameSource name) {
        return tables.lookupB(name);
    }

    public NameTable findNameTableC(NameSource name) {
        return tables.lookupC(name);
    }


    public NameTable findNameTableD(NameSource name) {
        return tables.lookupD(name);
    }

    public String getNsPrefix() {
        return nsPrefix;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncodingIfUnset(String enc) {
        // Null and zero-length encodings both count as unset; any other stored value is kept and
        // enc is ignored.
        if (encoding == null || encoding.length() == 0) {
            encoding = enc;
        }
    }

    public String getEncodingName() {
        return encoding;
    }

    /*
    /**********************************************************
    /* Internal methods, buffer handling
    /**********************************************************
     */

    /**
     * Method for allocating a byte buffer; will try to reuse
     * recycled buffer, if possible.
     */
    public byte[] allocByteBuffer(int minSize) {
        // When there is no cache, or the cache returns null, a new array of exactly minSize is
        // allocated instead.
        if (bufferCache != null) {
            byte[] buf = bufferCache.byteBuffer(minSize);
            if (buf != null) {
                return buf;
            }
        }
        return new byte[minSize];
    }

    public char[] allocCharBuffer(int minSize) {
        if (bufferCache != null) {
            char[] buf = bufferCache.charBuffer(minSize);
            if (buf != null) {
                return buf;
            }
        }
        return new char[minSize];
    }

    public void appendBytes(byte[] buf) {
        // Returning a buffer creates the cache lazily, so the first release on a thread is what
        // sets up reuse for later allocations.
        if (bufferCache == null) {
            bufferCache = createBufferCache();
        }
        bufferCache.releaseByteBuffer(buf);
    }

    public void appendChars(char[] buf)
    {
        if (bufferCache == null) {
            bufferCache = createBufferCache();
        }
        bufferCache.releaseCharBuffer(buf);
    }

    public void appendCharsCopy(char[] buf)
    {
        if (bufferCache == null) {
            bufferCache = createBufferCache();
        }
        // The buffer goes into the name-char pool that allocNameCharBuffer draws from, not the
        // general char pool used by allocCharBuffer.
        bufferCache.releaseNameCharBuffer(buf);
    }

    public char[] allocNameCharBuffer(int minSize) {
        if (bufferCache != null) {
            char[] buf = bufferCache.nameCharBuffer(minSize);
            if (buf != null) {
                return buf;
            }
        }
        return new char[minSize];
    }

    public XmlWriterConfig copy() {
        // The tables reference is passed through, not duplicated. The new instance reads the
        // current thread's cached buffers rather than taking this bufferCache.
        return new XmlWriterConfig(encoding, flags, optimizeFlags, tables, nsPrefix);
    }

    /*
    /**********************************************************
    /* Internal classes
    /**********************************************************
     */

    // Name tables, each created on first use
    public static final class NameTables
    {
        public NameTable tableA;
        public NameTable tableB;
        public NameTable tableC;
        public NameTable tableD;

        /**
         * Synchronized so that configurations sharing this object create each table only once;
         * each table starts at size 64 on first lookup. lookupA creates and uses tableC, lookupB
         * uses tableD, lookupC uses tableB and lookupD uses tableA, so the field each lookup
         * touches does not match its letter.
         */
        public synchronized NameTable lookupA(NameSource name) {
            if (tableC == null) {
                tableC = new NameTable(64);
            }
            return tableC.derive(name);
        }
        public synchronized NameTable lookupB(NameSource name) {
            if (tableD == null) {
                tableD = new NameTable(64);
            }
            return tableD.derive(name);
        }
        public synchronized NameTable lookupC(NameSource name) {
            if (tableB == null) {
                tableB = new NameTable(64);
            }
            return tableB.derive(name);
        }
        public synchronized NameTable lookupD(NameSource name) {
            if (tableA == null) {
                tableA = new NameTable(64);
            }
            return tableA.derive(name);
        }
    }
}
