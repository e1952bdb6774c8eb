/*
 * Holds the JSON body for logging work on an issue: the author's user name, the start time in
 * epoch milliseconds, a comment and the seconds spent. Jackson skips unknown properties, and every
 * field stays null until set.
 */
package com.drasafen.custom.beans.jiraapi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 登记工作日志的请求体
 */
@XmlRootElement
@JsonIgnoreProperties(ignoreUnknown = true)
public class Worklog {

	/**
	 * 用户名
	 */
	@XmlElement
	private String author;
	
	/**
	 * 开始时间，毫秒
	 */
	@XmlElement
	private Long started;
	
	@XmlElement
	private String comment;
	
	/**
	 * Boxed, so a body that omits the property leaves null here rather than 0.
	 */
	@XmlElement
	private Long timeSpentSeconds;
	
	/**
	 * the default constructor.
	 */
	public Worklog() {
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Long getStarted() {
		return started;
	}

	public void setStarted(Long started) {
		this.started = started;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Long getTimeSpentSeconds() {
		return timeSpentSeconds;
	}

	public void setTimeSpentSeconds(Long timeSpentSeconds) {
		this.timeSpentSeconds = timeSpentSeconds;
	}
}
