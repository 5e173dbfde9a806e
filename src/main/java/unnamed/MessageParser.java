package unnamed;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

/** Parses protobuf messages of one type; parseFromReader reads one message, possibly not fully initialized. */
public interface MessageParser<MessageType extends MessageLite> {
    MessageType parseFrom(ByteString input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseDelimitedFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseFrom(InputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;

    MessageType parseFromReader(CodedInputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;
}
