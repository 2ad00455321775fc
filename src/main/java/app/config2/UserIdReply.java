package app.config2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserIdReply extends GeneratedMessageLite implements MessageLiteOrBuilder
{
	private static final UserIdReply DEFAULT_INSTANCE;
	private static volatile Parser PARSER;
	public static final int USER_ID_FIELD_NUMBER = 1;
	private String userId_ = "";

	static
	{
		 GeneratedMessageLite.registerDefaultInstance(UserIdReply.class, DEFAULT_INSTANCE = new UserIdReply());
	}

	private UserIdReply()
	{
	}

	private void clearUserId()
	{
		userId_ = getDefaultInstance().getUserId();
	}

	public static void setUserId3(UserIdReply userIdReply, String userId)
	{
		userIdReply.setUserId(userId);
	}

	public static UserIdReply getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	public static UserIdReplyBuilder newBuilder()
	{
		return(UserIdReplyBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static UserIdReply parseDelimitedFrom(InputStream stream) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
	}

	public static UserIdReply parseFrom(ByteBuffer buffer) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
	}

	public static Parser parser()
	{
		return DEFAULT_INSTANCE.getParserForType();
	}

	private void setUserId(String user)
	{
		user.getClass();
		userId_ = user;
	}

	private void setUserIdBytes(ByteString byteString)
	{
		 AbstractMessageLite.checkByteStringIsUtf8(byteString);
		userId_ = byteString.toStringUtf8();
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
				Object[] fields = { "userId_" };
				return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", fields);
			}
			case NEW_MUTABLE_INSTANCE:
				return new UserIdReply();
			case NEW_BUILDER:
				return new UserIdReplyBuilder(DEFAULT_INSTANCE);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
			{
				Parser parser = PARSER;
				if(parser == null)
				{
					synchronized(UserIdReply.class)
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

	public String getUserId()
	{
		return userId_;
	}

	public ByteString getUserIdBytes()
	{
		return ByteString.copyFromUtf8(userId_);
	}

	public static UserIdReplyBuilder newBuilder(UserIdReply userIdReply)
	{
		return(UserIdReplyBuilder) DEFAULT_INSTANCE.createBuilder(userIdReply);
	}

	public static UserIdReply parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
	}

	public static UserIdReply parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
	}

	public static UserIdReply parseFrom(ByteString byteString) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
	}

	public static UserIdReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
	}

	public static UserIdReply parseFrom(byte[] bs) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
	}

	public static UserIdReply parseFrom(byte[] bs, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs, extensionRegistry);
	}

	public static UserIdReply parseFrom(InputStream stream) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
	}

	public static UserIdReply parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
	}

	public static UserIdReply parseFrom(CodedInputStream input) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static UserIdReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException
	{
		return  GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}
}
