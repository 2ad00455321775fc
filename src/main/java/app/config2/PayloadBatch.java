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

public final class PayloadBatch extends GeneratedMessageLite implements MessageLiteOrBuilder
{
	private static final PayloadBatch DEFAULT_INSTANCE;
	public static final int DATA_FIELD_NUMBER = 1;
	private static volatile Parser PARSER;

	private Internal.ProtobufList data_ = emptyProtobufList();

	static
	{
		 GeneratedMessageLite.registerDefaultInstance(PayloadBatch.class, DEFAULT_INSTANCE = new PayloadBatch());
	}

	private PayloadBatch()
	{
	}

	private void addAllData(Iterable<? extends Category> iterable)
	{
		ensureDataIsMutable();
		  AbstractMessageLite.addAll(iterable, data_);
	}

	private void addData(Category category)
	{
		category.getClass();
		ensureDataIsMutable();
		data_.add(category);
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

	public static PayloadBatch getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	public static PayloadBatchBuilder newBuilder()
	{
		return(PayloadBatchBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static PayloadBatch parseDelimitedFrom(InputStream stream) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
	}

	public static PayloadBatch parseFrom(ByteBuffer buffer) throws java.io.IOException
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

	private void setData(int index, Category category)
	{
		category.getClass();
		ensureDataIsMutable();
		data_.set(index, category);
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
				Object[] fields = { "data_", Category.class};
				return  GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", fields);
			}
			case NEW_MUTABLE_INSTANCE:
				return new PayloadBatch();
			case NEW_BUILDER:
				return new PayloadBatchBuilder(DEFAULT_INSTANCE);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
			{
				Parser parser = PARSER;
				if(parser == null)
				{
					synchronized(PayloadBatch.class)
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

    public Category getData(int index)
	{
		return (Category)data_.get(index);
	}

	public int getDataCount()
	{
		return data_.size();
	}

	public List<Category> getDataList()
	{
		return data_;
	}

	public CategoryOrBuilder getDataOrBuilder(int index)
	{
		return(CategoryOrBuilder) data_.get(index);
	}

	public List<? extends CategoryOrBuilder> getDataOrBuilderList()
	{
		return data_;
	}

	public static PayloadBatchBuilder newBuilder(PayloadBatch payloadBatch)
	{
		return(PayloadBatchBuilder) DEFAULT_INSTANCE.createBuilder(payloadBatch);
	}

	public static PayloadBatch parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
	}

	public static PayloadBatch parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
	}

	public static PayloadBatch parseFrom(ByteString byteString) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
	}

	private void addData(int index, Category category)
	{
		category.getClass();
		ensureDataIsMutable();
		data_.add(index, category);
	}

	public static PayloadBatch parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
	}

	public static PayloadBatch parseFrom(byte[] bs) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
	}

	public static PayloadBatch parseFrom(byte[] bs, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs, extensionRegistry);
	}

	public static PayloadBatch parseFrom(InputStream stream) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
	}

	public static PayloadBatch parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
	}

	public static PayloadBatch parseFrom(CodedInputStream input) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static PayloadBatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}
}
