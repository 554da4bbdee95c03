// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push; it has a notification part when a title or body is given.
package com.google.firebase.messaging;

public class RemoteMessage
{
	private final String from;
	private final Notification notification;

	public RemoteMessage(String from, String title, String body)
	{
		this.from = from;
		this.notification = title == null && body == null ? null : new Notification(title, body);
	}

	public String getFrom()
	{
		return from;
	}

	public Notification getNotification()
	{
		return notification;
	}

	public static class Notification
	{
		private final String title;
		private final String body;

		private Notification(String title, String body)
		{
			this.title = title;
			this.body = body;
		}

		public String getTitle()
		{
			return title;
		}

		public String getBody()
		{
			return body;
		}
	}
}
