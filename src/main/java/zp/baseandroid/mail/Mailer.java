/*
 * Sends mail over SMTP with JavaMail. The constructor derives the SMTP host from the sender
 * address and builds a session that authenticates with the given user and password. send then
 * builds a message from that user to the given recipients, with an HTML body and an optional file
 * attachment, and sends it.
 */
package zp.baseandroid.mail;

import java.io.File;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import app.baseandroid.common.utils.StringUtils;

public class Mailer {

    /**
     * User and session.
     */
    private transient MailAuthenticator authenticator;
    private transient Session session;

    private final transient Properties properties;

    public Mailer(final String user, final String password) {
        // A copy of this mailer's own over the system properties, so the host and auth keys set
        // here stay with this mailer.
        this.properties = new Properties(System.getProperties());
        configure(user, password, "smtp." + user.split("@")[1]);
    }

    private void configure(final String user, final String password, final String host) {
        this.properties.put("mail.smtp.auth", "true");
        this.properties.put("mail.smtp.host", host);
        this.authenticator = new MailAuthenticator(user, password);
        this.session = Session.getInstance(this.properties, this.authenticator);
    }

    public void send(final String subject, Object content, final String filePath/*附件*/, final String... recipients) throws MessagingException {
        // content must not be null, since toString is called on it in both branches.
        final MimeMessage mimeMessage = new MimeMessage(this.session);
        // 发件人
        mimeMessage.setFrom(new InternetAddress(this.authenticator.getUser()));
        // 收件人
        for (final String recipient : recipients) {
            // Empty recipients are skipped rather than parsed as addresses.
            if (!StringUtils.isEmpty(recipient)) {
                mimeMessage.addRecipient(MimeMessage.RecipientType.TO, new InternetAddress(recipient));
            }
        }
        // 标题
        mimeMessage.setSubject(subject);

        // 内容
        if (!StringUtils.isEmpty(filePath) && (new File(filePath)).exists()) {
            // The attachment is used only when the path names an existing file; the body part is
            // HTML in UTF-8, and the attachment takes the file's own name.
            Multipart multipart = new MimeMultipart();
            // 正文
            MimeBodyPart textPart = new MimeBodyPart();
            textPart.setContent(content.toString(), "text/html;charset=utf-8");

            multipart.addBodyPart(textPart);

            // 附件
            MimeBodyPart attach = new MimeBodyPart();
            FileDataSource fds = new FileDataSource(filePath);
            attach.setDataHandler(new DataHandler(fds));
            attach.setFileName(fds.getName());

            multipart.addBodyPart(attach);

            mimeMessage.setContent(multipart);
        } else {
            // Without an existing file, a non-empty path is appended as text after the body
            // instead of being attached.
            mimeMessage.setContent(content.toString() + "\n" + (StringUtils.isEmpty(filePath) ? "" : filePath), "text/html;charset=utf-8");
        }

        Transport.send(mimeMessage);
    }
}
