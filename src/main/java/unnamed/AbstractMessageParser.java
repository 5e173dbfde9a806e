/*
 * Parses protocol-buffer messages from a ByteString or an InputStream in two layers. The
 * parsePartial methods read bytes through a CodedInputStream and pass field decoding to
 * parseFromReader. The parseFrom overloads wrap those results in checkInitialized, so a message
 * missing required fields becomes an InvalidProtocolBufferException that carries the partial
 * message. The delimited variant first reads a varint length prefix and limits the stream to that
 * many bytes. Each parse path checks that the last tag read was 0, meaning input ended cleanly
 * rather than on an end-group tag.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractMessageParser<MessageType extends MessageLite> implements MessageParser<MessageType> {
    private static final ExtensionRegistry EXTENSION_REGISTRY = ExtensionRegistry.getEmptyRegistry();

    /**
     * Uses the message's own exception builder when it is an AbstractMessage, otherwise the
     * generic constructor.
     */
    private UninitializedMessageException buildUninitializedException(MessageType object) {
        if (object instanceof AbstractMessage) {
            return ((AbstractMessage) object).newUninitializedMessageException();
        }
        return new UninitializedMessageException(object);
    }

    /**
     * A null object passes through unchanged; parsePartialDelimitedFrom returns null at end of
     * stream, so parseDelimitedFrom then yields null instead of throwing.
     */
    private MessageType checkInitialized(MessageType object) throws InvalidProtocolBufferException {
        if (object != null && !object.isInitialized()) {
            throw buildUninitializedException(object).asInvalidProtocolBufferException().setUnfinishedMessage(object);
        }
        return object;
    }

    @Override
    public MessageType parseFrom(ByteString input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFromCodedStream(input, extensionRegistry));
    }

    @Override
    public MessageType parseDelimitedFrom(InputStream inputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialDelimitedFrom(inputStream, extensionRegistry));
    }

    @Override
    public MessageType parseFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFrom(input, extensionRegistry));
    }

    /**
     * The first byte is read on its own so end of stream (-1) can be told apart from data, and
     * readRawVarint32 continues the varint from it. Example: a prefix byte 0x05 gives size 5, and
     * the message parse sees only the next 5 bytes.
     */
    public MessageType parsePartialDelimitedFrom(InputStream inputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        int firstByte;
        int size;
        try {
            firstByte = inputStream.read();
            if (firstByte == -1) {
                return null;
            }
            size = CodedInputStream.readRawVarint32(firstByte, inputStream);
        } catch (IOException e) {
            // An IOException while reading the length prefix is rewrapped, keeping only its
            // message, so callers see one exception type.
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return parsePartialFrom(new AbstractMessage.Builder.LimitedInputStream(inputStream, size), extensionRegistry);
    }

    public MessageType parsePartialFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        CodedInputStream codedInput = CodedInputStream.newInstance(input);
        MessageType result = parseFromReader(codedInput, extensionRegistry);
        try {
            // checkLastTagWas(0) fails if parsing stopped on an end-group tag rather than at end
            // of input; the partially parsed result is attached to the exception so callers can
            // inspect it.
            codedInput.checkLastTagWas(0);
            return result;
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(result);
        }
    }

    /**
     * Same steps as parsePartialFrom, but it reads from the ByteString's own coded input; the
     * outer catch only rethrows.
     */
    public MessageType parsePartialFromCodedStream(ByteString input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        try {
            CodedInputStream codedInput = input.newCodedInput();
            MessageType result = parseFromReader(codedInput, extensionRegistry);
            try {
                codedInput.checkLastTagWas(0);
                return result;
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(result);
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        }
    }
}
