/*
 * Boots a minimal Spring Boot application with one GET endpoint and imports SwaggerConfig
 * explicitly so its docket is registered too.
 */
package co.quaveren.api.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import co.quaveren.api.core.swagger.config.SwaggerConfig;

/**
 * The library's example: one application with one controller that imports SwaggerConfig.
 */
@SpringBootApplication
@Import(SwaggerConfig.class)
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @RestController
    public static class HelloController {

        /**
         * Returns the plain body hello; the Swagger tests look this path up under paths as /hello.
         */
        @GetMapping("/hello")
        public String hello() {
            return "hello";
        }
    }
}
