/*
 * Carries a REST reply as a list of messages and one value of any type, written by JAXB as XML and
 * by Jackson as JSON, with unknown JSON properties skipped when reading.
 */
package com.drasafen.custom.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * REST返回结果：消息和值
 */
@XmlRootElement
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultBean {

	@XmlElement
	private List<String> messages = new ArrayList<>();
	
	@XmlElement
	private Object value;
	
	/**
	 * the default constructor.
	 */
	public ResultBean() {
	}

	/**
	 * Appends to the list, which starts empty; after setMessages(null) this throws
	 * NullPointerException.
	 */
	public void addMessage(String message) {
		this.messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public void setMessages(List<String> messages) {
		this.messages = messages;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
