package unnamed

/** Iterator over bytes (the stdlib's ByteIterator) that BufferedInputStream.byteIterator returns. */
typealias ByteIteratorBase = ByteIterator
