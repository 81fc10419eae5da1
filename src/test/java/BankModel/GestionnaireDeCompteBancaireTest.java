/*
 * Exercises the GestionnaireDeCompteBancaire bean: creating accounts, looking them up by id or
 * name, transferring, removing, and bulk-generating test accounts. Accounts are created with
 * distinct surnames because the shared container keeps data between tests, and nouveauCompte finds
 * the new account's id through a name search.
 */
package BankModel;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;

public class GestionnaireDeCompteBancaireTest {

    private GestionnaireDeCompteBancaire gestionnaire;

    @Before
    public void setUp() throws Exception {
        gestionnaire = Conteneur.bean(GestionnaireDeCompteBancaire.class);
    }

    /**
     * Takes the first search hit for the lowercased name, so the name must match no other account.
     */
    private Long nouveauCompte(String nom, Double solde, String type) {
        gestionnaire.setCompte(nom, "louis", solde, type);
        return gestionnaire.search(nom.toLowerCase()).iterator().next().getId();
    }

    @Test
    public void setCompteEtGetAccount() {
        int avant = gestionnaire.getAccounts().size();
        Long id = nouveauCompte("ARAGON", 75d, "Epargne");
        assertEquals(avant + 1, gestionnaire.getAccounts().size());
        CompteBancaire compte = gestionnaire.getAccount(id);
        assertTrue(compte instanceof CompteEpargne);
        assertEquals(75d, compte.getSolde(), 0);
        assertEquals("Création", compte.getOperations().get(0).getDescription());
    }

    @Test
    public void search() {
        nouveauCompte("RIMBAUD", 10d, "Courant");
        nouveauCompte("RIMBALDI", 10d, "Courant");
        // "rimba" matches both names, "rimbau" only RIMBAUD, and "RimBau" still one, so search
        // ignores case.
        assertEquals(2, gestionnaire.search("rimba").size());
        assertEquals(1, gestionnaire.search("rimbau").size());
        assertEquals(1, gestionnaire.search("RimBau").size());
    }

    @Test
    public void transfer() {
        Long payeur = nouveauCompte("MUSSET", 100d, "Courant");
        Long receveur = nouveauCompte("VIGNY", 5d, "Epargne");
        // Credit id first: receveur gains 40 (5 to 45) and payeur loses 40 (100 to 60).
        assertEquals("Opération réussis", gestionnaire.transfer(receveur, payeur, 40d));
        assertEquals(60d, gestionnaire.getAccount(payeur).getSolde(), 0);
        assertEquals(45d, gestionnaire.getAccount(receveur).getSolde(), 0);
        assertEquals("Débit", gestionnaire.getAccount(payeur).getOperations().get(1).getDescription());
        assertEquals("Crédit", gestionnaire.getAccount(receveur).getOperations().get(1).getDescription());
    }

    @Test
    public void transferRefuse() {
        Long payeur = nouveauCompte("RACINE", 5d, "Courant");
        Long receveur = nouveauCompte("CORNEILLE", 100d, "Courant");
        // 5.5 exceeds the payer's 5.
        assertEquals("Opération Impossible, vous n'avez pas assez d'argent", gestionnaire.transfer(receveur, payeur, 5.5));
        assertEquals("Opération Impossible, le montant doit etre supérieur à zero", gestionnaire.transfer(receveur, payeur, -1d));
        // -1 as debit id matches no account.
        assertEquals("Opération Impossible, Numero de compte incorrecte", gestionnaire.transfer(payeur, -1L, 1d));
        assertEquals(5d, gestionnaire.getAccount(payeur).getSolde(), 0);
        assertEquals(100d, gestionnaire.getAccount(receveur).getSolde(), 0);
        assertEquals(1, gestionnaire.getAccount(payeur).getOperations().size());
    }

    @Test
    public void removeAccount() {
        Long id = nouveauCompte("APOLLINAIRE", 30d, "Courant");
        // Transferring to itself nets zero but adds two operations, so removal is checked on an
        // account carrying operations.
        gestionnaire.transfer(id, id, 10d);
        gestionnaire.removeAccount(id);
        assertFalse(gestionnaire.getAccounts().stream().anyMatch(c -> c.getId().equals(id)));
    }

    @Test
    public void creerComptesTest() throws Exception {
        Collection<CompteBancaire> avant = gestionnaire.getAccounts();
        gestionnaire.creerComptesTest();
        Collection<CompteBancaire> apres = gestionnaire.getAccounts();
        // Bulk generation adds exactly 200 accounts whose balances total the numbers in
        // soldes.txt, one per line; the tolerance absorbs floating-point summation error.
        assertEquals(avant.size() + 200, apres.size());
        double soldes = Files.readAllLines(Paths.get("src/main/data/soldes.txt")).stream().mapToDouble(Double::parseDouble).sum();
        assertEquals(somme(avant) + soldes, somme(apres), 0.001);
        assertEquals(1, gestionnaire.search("gaudin").size());
    }

    /**
     * Sums balances; unboxing throws on an account whose balance is null.
     */
    static double somme(Collection<CompteBancaire> comptes) {
        return comptes.stream().mapToDouble(CompteBancaire::getSolde).sum();
    }

}
