package app.chat;

import java.io.Serializable;

import dataRepository.backend.chatAPI.models.ChatEntityName;

/**
 * What the chat screen needs to open one conversation: who is writing (the asset's id and name),
 * the store path of the messages, and what the chat is about (the entity's name and id, the job,
 * and for group chats the chat id). Passed to the chat screen as an intent extra.
 */
public class ChatConfig implements Serializable {

    /** Starts a config with {@code forGroup}, the same as {@link #create}. */
    public static final Builder builder = new Builder();

    private final String senderId;
    private final String senderName;
    private final String chatPath;
    private String chatId;
    private ChatEntityName entityName;
    private Long entityId;
    private Long jobId;
    private Long jobName;

    public ChatConfig(String senderId, String senderName, String chatPath) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.chatPath = chatPath;
    }

    public static ChatConfig create(String senderId, String senderName, String chatPath) {
        return new ChatConfig(senderId, senderName, chatPath);
    }

    public static final class Builder implements Serializable {
        private Builder() {
        }

        public ChatConfig forGroup(String senderId, String senderName, String chatPath) {
            return new ChatConfig(senderId, senderName, chatPath);
        }
    }

    public ChatConfig setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public ChatConfig setEntityName(ChatEntityName entityName) {
        this.entityName = entityName;
        return this;
    }

    /** Same as {@link #setEntityName}. */
    public ChatConfig setEntityType(ChatEntityName entityType) {
        return setEntityName(entityType);
    }

    public ChatConfig setEntityId(Long entityId) {
        this.entityId = entityId;
        return this;
    }

    /** Same as {@link #setEntityId}. */
    public ChatConfig setId(Long id) {
        return setEntityId(id);
    }

    public ChatConfig setJobId(Long jobId) {
        this.jobId = jobId;
        return this;
    }

    /** The chat screens name a job chat by the job's id. */
    public ChatConfig setJobName(Long jobName) {
        this.jobName = jobName;
        return this;
    }

    public String getChatPath() {
        return chatPath;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    /** The group chat's id, which names its group document. */
    public String getGroupId() {
        return chatId;
    }

    /** The entity the chat is about; the notification to the other side is addressed by it. */
    public ChatEntityName getClientId() {
        return entityName;
    }

    /** The id of the entity the chat is about, the recipient of the notification. */
    public Long getRecipientId() {
        return entityId;
    }

    public Long getJobId() {
        return jobId;
    }
}
