/*
 * Starts a Spring context from a configuration carrying @EnableMicroException, takes its
 * ErrorDecoder and closes the context. It then decodes a hand-built Feign 500 response whose body
 * is a MicroExceptionDTO wrapping a serialized BaseException, and prints the rebuilt exception's
 * class, code and message. Finally it prints a ResponseUtils success result as JSON, signs a small
 * map with a secret and checks that signature with verifySign.
 */
import com.alibaba.fastjson.JSON;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.exception.EnableMicroException;
import com.brivitra.commons.exception.feign.MicroExceptionDTO;
import com.brivitra.microservice.common.ResponseUtils;
import com.brivitra.microservice.common.SignatureUtils;

import feign.Request;
import feign.Response;
import feign.codec.ErrorDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;

/**
 * 示例：服务消费者开启异常解析，解析服务提供者的异常；再生成一个Response与一个签名。
 */
public class Example {

    @Configuration
    @EnableMicroException
    public static class ConsumerConfiguration {
    }

    public static void main(String[] args) throws Exception {
        ErrorDecoder decoder;
        // The decoder is kept and used after the try block has closed the context.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ConsumerConfiguration.class)) {
            decoder = context.getBean(ErrorDecoder.class);
        }

        // 服务提供者输出的异常
        MicroExceptionDTO dto = new MicroExceptionDTO();
        dto.setException(BaseException.class.getName());
        dto.setMessage(JSON.toJSONString(new BaseException("ORDER_404", "订单不存在")));
        // Response here is Feign's HTTP response, not the service-layer Response built by
        // ResponseUtils below.
        Response response = Response.builder().status(500).headers(Collections.emptyMap())
                .request(Request.create(Request.HttpMethod.GET, "/orders/1", Collections.emptyMap(), null, StandardCharsets.UTF_8, null))
                .body(JSON.toJSONString(dto), StandardCharsets.UTF_8).build();
        BaseException exception = (BaseException) decoder.decode("OrderClient#get", response);
        System.out.println("decoded: " + exception.getClass().getName() + " " + exception.getErrCode() + " " + exception.getErrMessage());

        System.out.println("response: " + JSON.toJSONString(ResponseUtils.success("order-1")));

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", "1");
        params.put("amount", 100);
        // Keys are sorted by name, so the signed text is amount=100&orderId=1&appsecret=SECRET,
        // hashed to uppercase MD5 hex as SignatureUtilsTest shows.
        String sign = SignatureUtils.sign(params, "SECRET");
        System.out.println("sign: " + sign + " verified: " + SignatureUtils.verifySign(params, "SECRET", sign));
    }
}
