/*
 * Checks CallingExternalClient against an in-process HTTP server that records each request as
 * "METHOD URI BODY" in requests and answers with whatever the reply function returns for that
 * string. The client comes from a Spring context whose dial and add endpoints point at that
 * server, and it is registered as "acme" once for all tests. Each test sets reply before calling,
 * and requests is emptied before each test. Assertions compare the exact request strings and the
 * code and message of each reply.
 */
package org.teldaren.external.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import com.vyom.athena.base.dto.BaseResponseDTO;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.teldaren.client.dto.request.CallingRequestDto;
import org.teldaren.client.dto.request.IvrCallingBatchRequestDto;
import org.teldaren.client.dto.request.IvrCallingRequestDto;
import org.teldaren.common.dto.enums.ResponseDtoCodeEnum;
import org.teldaren.common.exceptions.CallingException;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.MapPropertySource;

class CallingExternalClientTest {

	@Configuration
	@ComponentScan({ "org.teldaren", "com.vyom.athena" })
	@PropertySource("classpath:cloudagent.properties")
	static class Config {
	}

	/**
	 * Query prefix that every expected request URL starts with, ahead of the call's own
	 * parameters.
	 */
	private static final String KEYS = "api_key=local-test-key&";
	private static final List<String> requests = new ArrayList<>();
	/**
	 * Each test sets this before calling the client; the server applies it to the recorded request
	 * string, so an answer can depend on the request.
	 */
	private static UnaryOperator<String> reply;
	private static CallingExternalClient client;

	@BeforeAll
	static void start() throws IOException {
		// Port 0 lets the OS choose a free port, which is read back at start so no fixed port can
		// clash.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// A GET has an empty body, so its recorded string ends in a space, as the expected GET
			// strings do.
			String request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ new String(exchange.getRequestBody().readAllBytes());
			requests.add(request);
			byte[] body = reply.apply(request).getBytes();
			// The status is always 200, so the tests that expect FAILURE depend on the client
			// reading the body text, not the status.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		client = client(server.getAddress().getPort());
		client.registerService("acme");
	}

	@BeforeEach
	void clear() {
		// The list and the server live across tests, so clearing keeps each test's request
		// assertions to its own calls.
		requests.clear();
	}

	/**
	 * Builds a fresh context on each call; the unregistered test passes port 0 to get endpoints
	 * that nothing listens on.
	 */
	private static CallingExternalClient client(int port) {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		// This source is added first and before refresh, so these endpoints override same-named
		// keys from cloudagent.properties.
		context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test",
				Map.of("cloudAgent.endpoint", "http://localhost:" + port + "/dial",
						"cloudAgent.progressive.endpoint", "http://localhost:" + port + "/add")));
		context.register(Config.class);
		context.refresh();
		return context.getBean(CallingExternalClient.class);
	}

	private static CallingRequestDto call() {
		CallingRequestDto callingRequestDto = new CallingRequestDto();
		callingRequestDto.setCampaignName("Sales");
		callingRequestDto.setUserId("agent1");
		callingRequestDto.setPhoneNumber("98765");
		// The slash makes encoding visible: expected URLs carry it as id%2F7.
		callingRequestDto.setUui("id/7");
		return callingRequestDto;
	}

	private static IvrCallingRequestDto ivrCall(String campaignName, String phoneNumber) {
		IvrCallingRequestDto ivrCallingRequestDto = new IvrCallingRequestDto();
		ivrCallingRequestDto.setCampaignName(campaignName);
		ivrCallingRequestDto.setPhoneNumber(phoneNumber);
		ivrCallingRequestDto.setUui("id/7");
		ivrCallingRequestDto.setFromAddress("Pune");
		ivrCallingRequestDto.setToAddress("Delhi");
		ivrCallingRequestDto.setTruckNumber("MH12");
		return ivrCallingRequestDto;
	}

	private static void assertReply(int code, String message, BaseResponseDTO response) {
		assertEquals(code, response.getCode());
		assertEquals(message, response.getMessage());
	}

	@Test
	void placeCallPostsTheDialUrlAndFailsOnAnyOtherReply() throws CallingException {
		// An exact "Queued Successfully" inside the tags gives code 0 and a fixed message. The
		// same text with ", id 5" added gives FAILURE, with the tag-free text as the message.
		reply = request -> "<b>Queued Successfully</b>";
		assertReply(0, "Call placed successfully.", client.placeCall(call()));
		assertEquals(List.of("POST /dial?" + KEYS + "username=local-user&campaignName=Sales&agentID=agent1"
				+ "&customerNumber=98765&uui=id%2F7 {}"), requests);
		reply = request -> "<b>Queued Successfully, id 5</b>";
		assertReply(ResponseDtoCodeEnum.FAILURE.getCode(), "Queued Successfully, id 5", client.placeCall(call()));
	}

	@Test
	void placeCallProgressiveGetsTheAddCampaignDataUrl() throws CallingException {
		reply = request -> "<msg>Number Added Successfully</msg>";
		// On success the progressive call is expected to leave the message null, unlike placeCall.
		assertReply(0, null, client.placeCallProgressive(call()));
		assertEquals(List.of("GET /add?" + KEYS + "campaign_name=Sales&agentID=agent1&PhoneNumber=98765"
				+ "&format=json&action=start&Name=id%2F7 "), requests);
	}

	@Test
	void placeIvrCallSendsTruckNumberOnlyForMsg2Campaigns() throws CallingException {
		reply = request -> "added successfully";
		// Only the Alert_Msg2 request is expected to carry Truck_no, placed between the to and
		// PhoneNumber parameters.
		assertReply(0, null, client.placeIvrCall(ivrCall("Alert_Msg2", "98765")));
		client.placeIvrCall(ivrCall("Alert", "98765"));
		String common = "&from=Pune&to=Delhi";
		String tail = "&PhoneNumber=98765&action=start&Name=id%2F7 ";
		assertEquals(List.of("GET /add?" + KEYS + "campaign_name=Alert_Msg2" + common + "&Truck_no=MH12" + tail,
				"GET /add?" + KEYS + "campaign_name=Alert" + common + tail), requests);
	}

	@Test
	void placeIvrCallBatchAnswersEachRequestInOrder() throws CallingException {
		// Answers by phone number. Number 111 expects code 0 and a null message. Number 222 gets
		// "<e>Not Found</e>" and is expected back in second place as FAILURE with the message "not
		// found", lower-cased and without tags.
		reply = request -> request.contains("PhoneNumber=111") ? "added successfully" : "<e>Not Found</e>";
		IvrCallingBatchRequestDto batch = new IvrCallingBatchRequestDto();
		batch.setIvrCallingRequests(List.of(ivrCall("Alert", "111"), ivrCall("Alert", "222")));
		List<BaseResponseDTO> responses = client.placeIvrCallBatch(batch).getResponses();
		assertReply(0, null, responses.get(0));
		assertReply(ResponseDtoCodeEnum.FAILURE.getCode(), "not found", responses.get(1));
	}

	@Test
	void campaignListFiltersTheRegisteredClientsCampaigns() {
		// For acme, true lists Sales and Alert_Msg2, false lists Collections and null lists all
		// three in that order. Initech, a client with no campaigns, gets an empty list.
		assertEquals(List.of("Sales", "Alert_Msg2"), client.campaignList(true).getCampaignNames());
		assertEquals(List.of("Collections"), client.campaignList(false).getCampaignNames());
		assertEquals(List.of("Sales", "Alert_Msg2", "Collections"), client.campaignList(null).getCampaignNames());
		client.registerService("initech");
		assertEquals(List.of(), client.campaignList(null).getCampaignNames());
		// Restores the shared registration that the other tests expect.
		client.registerService("acme");
	}

	@Test
	void unregisteredClientFailsTheAssertAndUnreachableServerCannotBeProcessed() {
		CallingExternalClient unregistered = client(0);
		assertThrows(AssertionError.class, () -> unregistered.placeCall(call()));
		unregistered.registerService("acme");
		// Once the client is registered, the unreachable port-0 endpoint is expected to surface as
		// a CallingException with UNABLE_TO_PROCESS_THIS_REQUEST rather than as a reply.
		CallingException exception = assertThrows(CallingException.class, () -> unregistered.placeCall(call()));
		assertEquals(ResponseDtoCodeEnum.UNABLE_TO_PROCESS_THIS_REQUEST, exception.getResponseDtoCodeEnum());
	}
}
