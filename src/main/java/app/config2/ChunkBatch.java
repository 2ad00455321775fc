package app.config2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ChunkBatch extends GeneratedMessageLite implements MessageLiteOrBuilder
{
	private static final ChunkBatch DEFAULT_INSTANCE;
	private static volatile Parser PARSER;
	public static final int DATA_FIELD_NUMBER = 1;

	private Internal.ProtobufList data_ = emptyProtobufList();

	static
	{
		 GeneratedMessageLite.registerDefaultInstance(ChunkBatch.class, DEFAULT_INSTANCE = new ChunkBatch());
	}

	private ChunkBatch()
	{
	}

	private void addAllData(Iterable<? extends Cdn> iterable)
	{
		ensureDataIsMutable();
		  AbstractMessageLite.addAll(iterable, data_);
	}

	private void addData(Cdn cdn)
	{
		cdn.getClass();
		ensureDataIsMutable();
		data_.add(cdn);
	}

	private void clearData()
	{
		data_ = emptyProtobufList();
	}

	private void ensureDataIsMutable()
	{
		Internal.ProtobufList data = data_;
		if ( !data.isModifiable())
		{
			this.data_ =  GeneratedMessageLite.mutableCopy(data);
		}
	}

	public static ChunkBatch getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	public static ChunkBatchBuilder newBuilder()
	{
		return (ChunkBatchBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static ChunkBatch parseDelimitedFrom(InputStream stream) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
	}

	public static ChunkBatch parseFrom(ByteBuffer buffer) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
	}

	public static Parser parser()
	{
		return DEFAULT_INSTANCE.getParserForType();
	}

	private void removeData(int index)
	{
		ensureDataIsMutable();
		data_.remove(index);
	}

	private void setData(int index, Cdn cdn)
	{
		cdn.getClass();
		ensureDataIsMutable();
		data_.set(index, cdn);
	}

	@Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
	{
		switch(method)
		{
			case GET_MEMOIZED_IS_INITIALIZED:
				return (byte) 1;
			case SET_MEMOIZED_IS_INITIALIZED:
				return null;
			case BUILD_MESSAGE_INFO:
            {
				Object[] fields = { "data_", Cdn.class };
				return  GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", fields);
			}
			case NEW_MUTABLE_INSTANCE:
				return new ChunkBatch();
			case NEW_BUILDER:
				return new ChunkBatchBuilder(DEFAULT_INSTANCE);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
			{
				Parser parser = PARSER;
				if(parser == null)
				{
					synchronized(ChunkBatch.class)
					{
						parser = PARSER;
						if(parser == null)
						{
							parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			default:
				throw new UnsupportedOperationException();
		}
	}

    public Cdn getData(int index)
	{
		return (Cdn) data_.get(index);
	}

	public int getDataCount()
	{
		return data_.size();
	}

	public List<Cdn> getDataList()
	{
		return data_;
	}

	public CdnOrBuilder getDataOrBuilder(int index)
	{
		return(CdnOrBuilder) data_.get(index);
	}

	public List<? extends CdnOrBuilder> getDataOrBuilderList()
	{
		return data_;
	}

	public static ChunkBatchBuilder newBuilder(ChunkBatch chunkBatch)
	{
		return(ChunkBatchBuilder) DEFAULT_INSTANCE.createBuilder(chunkBatch);
	}

	public static ChunkBatch parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
	}

	public static ChunkBatch parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
	}

	public static ChunkBatch parseFrom(ByteString byteString) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
	}

	private void addData(int index, Cdn cdn)
	{
		cdn.getClass();
		ensureDataIsMutable();
		data_.add(index, cdn);
	}

	public static ChunkBatch parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
	}

	public static ChunkBatch parseFrom(byte[] bs) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
	}

	public static ChunkBatch parseFrom(byte[] bs, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs, extensionRegistry);
	}

	public static ChunkBatch parseFrom(InputStream stream) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
	}

	public static ChunkBatch parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
	}

	public static ChunkBatch parseFrom(CodedInputStream input) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static ChunkBatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}
}
