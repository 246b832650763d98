/*
 * Command-line program that builds a Spring context from this class and registers args[0] as the
 * client. It prints that client's displayed campaigns, then places one call with campaign args[1],
 * agent id args[2] and phone args[3], and prints the reply's code and message.
 */
package org.teldaren.example;

import com.vyom.athena.base.dto.BaseResponseDTO;

import org.teldaren.client.dto.request.CallingRequestDto;
import org.teldaren.common.exceptions.CallingException;
import org.teldaren.external.client.CallingExternalClient;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * The host's part. Arguments: client, campaign, agent id and phone number (empty when left out).
 */
@Configuration
@ComponentScan({ "org.teldaren", "com.vyom.athena" })
@PropertySource("classpath:cloudagent.properties")
public class CallingExample {

	public static void main(String[] args) throws CallingException {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(CallingExample.class)) {
			CallingExternalClient callingExternalClient = context.getBean(CallingExternalClient.class);
			// Registration has to come before the calls; the client test expects placeCall to fail
			// without it.
			callingExternalClient.registerService(args[0]);
			System.out.println("Campaigns: " + callingExternalClient.campaignList(true).getCampaignNames());
			CallingRequestDto callingRequestDto = new CallingRequestDto();
			callingRequestDto.setCampaignName(args[1]);
			callingRequestDto.setUserId(args[2]);
			// Only the phone number may be left out; with fewer than three arguments, an earlier
			// args index throws ArrayIndexOutOfBoundsException.
			callingRequestDto.setPhoneNumber(args.length > 3 ? args[3] : "");
			BaseResponseDTO response = callingExternalClient.placeCall(callingRequestDto);
			System.out.println("Reply: code " + response.getCode() + ", " + response.getMessage());
		}
	}
}
